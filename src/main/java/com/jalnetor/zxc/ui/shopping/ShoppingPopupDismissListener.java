/*
 * Calls ShoppingList.resetPopupShowing on the owning activity whenever the popup it is attached to
 * is dismissed.
 */
package com.jalnetor.zxc.ui.shopping;

import android.widget.PopupWindow;

final class ShoppingPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final ShoppingList shoppingList;

    ShoppingPopupDismissListener(ShoppingList shoppinglist) {
        shoppingList = shoppinglist;
    }

    @Override
    public final void onDismiss() {
        ShoppingList.resetPopupShowing(shoppingList);
    }
}
