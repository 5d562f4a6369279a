/*
 * Finishes the shopping list activity it holds when the attached view is clicked.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
    final ShoppingList shoppingList;

    FinishClickListener(ShoppingList shoppinglist) {
        shoppingList = shoppinglist;
    }

    @Override
    public final void onClick(View view) {
        shoppingList.finish();
    }
}
