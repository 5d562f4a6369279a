/*
 * Handles checkbox changes on one shopping row, reporting the new checked state and the row's item
 * through onItemChecked on the adapter's SelectionListener, skipping the call while none is set.
 */
package com.jalnetor.zxc.adapter;

import android.widget.CompoundButton;

import com.jalnetor.beans.IzxShopping;

final class ShoppingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ShoppingAdapter adapter;
    private final IzxShopping shopping;
    ShoppingCheckListener(ShoppingAdapter adapter, IzxShopping shopping) {
        this.adapter = adapter;
        this.shopping = shopping;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(checked, shopping);
        }
    }
}
