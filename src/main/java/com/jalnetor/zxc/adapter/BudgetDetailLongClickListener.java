/*
 * Handles long presses on one budget detail row by reporting its item through onItemDeselected on
 * the adapter's SelectionListener when one is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.BudgetDetailListItem;

final class BudgetDetailLongClickListener implements View.OnLongClickListener {
    final BudgetDetailAdapter adapter;
    private final BudgetDetailListItem item;

    BudgetDetailLongClickListener(BudgetDetailAdapter adapter, BudgetDetailListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemDeselected(item);
        }
        // Returning true consumes the long press, so the row's tap listener does not also fire on
        // release.
        return true;
    }
}
