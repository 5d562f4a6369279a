/*
 * Dismisses a popup window when the attached view is clicked. It also stores the shopping list
 * activity, but the click uses only the popup.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements android.view.View.OnClickListener {
    private final PopupWindow popupWindow;

    PopupDismissClickListener(ShoppingList shoppinglist, PopupWindow popupwindow) {
        shoppingList = shoppinglist;

        popupWindow = popupwindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }

    // Reference to parent activity: ShoppingList
    final ShoppingList shoppingList;
}
