/*
 * Handles long presses on one accounting row, reporting that row's record through onItemDeselected
 * on the adapter's current SelectionListener when one is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxAccounting;

final class AccountingLongClickListener implements View.OnLongClickListener {
    final AccountingAdapter adapter;
    private final IzxAccounting accounting;
    AccountingLongClickListener(AccountingAdapter adapter, IzxAccounting accounting) {
        this.adapter = adapter;
        this.accounting = accounting;
    }
    @Override
    public boolean onLongClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemDeselected(accounting);
        }
        // Returning true consumes the long press, so the tap listener does not also fire on
        // release.
        return true;
    }
}
