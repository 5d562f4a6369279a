/*
 * Handles taps on one accounting row: on click it passes that row's record to the adapter's
 * current SelectionListener through onItemSelected, and does nothing while no listener is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxAccounting;

final class AccountingClickListener implements View.OnClickListener {

    final AccountingAdapter adapter;
    private final IzxAccounting accounting;

    AccountingClickListener(AccountingAdapter adapter, IzxAccounting accounting) {
        this.adapter = adapter;
        this.accounting = accounting;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(accounting);
        }
    }
}
