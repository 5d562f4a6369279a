/*
 * Handles taps on one shopping row by forwarding its item through onItemSelected to the adapter's
 * SelectionListener when one is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxShopping;

final class ShoppingClickListener implements View.OnClickListener {

    final ShoppingAdapter adapter;
    private final IzxShopping shopping;

    ShoppingClickListener(ShoppingAdapter adapter, IzxShopping shopping) {
        this.adapter = adapter;
        this.shopping = shopping;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(shopping);
        }
    }
}
