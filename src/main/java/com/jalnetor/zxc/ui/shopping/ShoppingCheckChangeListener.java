/*
 * Check-change listener tied to the shopping list activity. Its callback is empty, so every check
 * change is ignored here.
 */
package com.jalnetor.zxc.ui.shopping;

import android.widget.CompoundButton;

final class ShoppingCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ShoppingList shoppingList;

    ShoppingCheckChangeListener(ShoppingList shoppinglist) {
        shoppingList = shoppinglist;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    }
}
