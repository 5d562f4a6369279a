/*
 * Handles taps on one budget detail row by forwarding its item through onItemSelected on the
 * adapter's SelectionListener, skipping the call while none is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.BudgetDetailListItem;

final class BudgetDetailClickListener implements View.OnClickListener {

    final BudgetDetailAdapter adapter;
    private final BudgetDetailListItem item;

    BudgetDetailClickListener(BudgetDetailAdapter adapter, BudgetDetailListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
    }
}
