/*
 * Handles taps on one billing row by passing its item to the adapter's SelectionListener through
 * onItemSelected, skipping the call while no listener is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.BillingListItem;

final class BillingClickListener implements View.OnClickListener {

    final BillingAdapter adapter;
    private final BillingListItem item;

    BillingClickListener(BillingAdapter adapter, BillingListItem item) {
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
