/*
 * Handles long presses on one shopping row by reporting its item through onItemDeselected on the
 * adapter's SelectionListener, if one is set.
 */
package com.jalnetor.zxc.adapter;

import android.view.View;

import com.jalnetor.beans.IzxShopping;

final class ShoppingLongClickListener implements View.OnLongClickListener {
    final ShoppingAdapter adapter;
    private final IzxShopping shopping;
    ShoppingLongClickListener(ShoppingAdapter adapter, IzxShopping shopping) {
        this.adapter = adapter;
        this.shopping = shopping;
    }


    @Override
    public boolean onLongClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemDeselected(shopping);
        }
        // Returning true consumes the long press, so the tap listener does not also fire.
        return true;
    }
}
