/*
 * Starts the AddShopping screen from the shopping list when the attached view is clicked. Request
 * code 0 sends its result back to the shopping list activity.
 */
package com.jalnetor.zxc.ui.shopping;

import android.content.Intent;
import android.view.View;

final class AddShoppingClickListener implements android.view.View.OnClickListener {
    final ShoppingList shoppingList;

    AddShoppingClickListener(ShoppingList shoppinglist) {
        shoppingList = shoppinglist;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(shoppingList, AddShopping.class);
        shoppingList.startActivityForResult(intent, 0);
    }
}
