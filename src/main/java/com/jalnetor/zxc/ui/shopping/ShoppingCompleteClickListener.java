/*
 * Handles one button of a popup. It records the checkbox state under SHOPPING_DIALOG_SAVE_KEY,
 * opens billing on the shopping list, then dismisses the popup.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.jalnetor.zxc.common.FileUtils;

final class ShoppingCompleteClickListener implements android.view.View.OnClickListener {
    private final CheckBox dontAskCheckBox;
    private final PopupWindow popupWindow;

    ShoppingCompleteClickListener(ShoppingList shoppinglist, CheckBox checkbox, PopupWindow popupwindow) {
        shoppingList = shoppinglist;

        dontAskCheckBox = checkbox;
        popupWindow = popupwindow;
    }

    @Override
    public final void onClick(View view) {
        // Stores 1 when the box is checked and 0 otherwise. Writing 0 overwrites any earlier
        // value, including the 2 written by ShoppingSaveOnClickListener.
        if (dontAskCheckBox.isChecked())
            FileUtils.putIntPref("SHOPPING_DIALOG_SAVE_KEY", 1, shoppingList);
        else
            FileUtils.putIntPref("SHOPPING_DIALOG_SAVE_KEY", 0, shoppingList);
        shoppingList.openBilling();
        popupWindow.dismiss();
    }

    // Reference to parent activity: ShoppingList
    final ShoppingList shoppingList;
}
