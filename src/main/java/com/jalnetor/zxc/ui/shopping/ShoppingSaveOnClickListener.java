/*
 * Handles the other button of the same kind of popup. It stores 2 under SHOPPING_DIALOG_SAVE_KEY
 * when the checkbox is checked, otherwise 0, then dismisses the popup without opening billing.
 */
package com.jalnetor.zxc.ui.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.jalnetor.zxc.common.FileUtils;

final class ShoppingSaveOnClickListener implements android.view.View.OnClickListener {
    final ShoppingList shoppingList;
    private final CheckBox dontAskCheckBox;
    private final PopupWindow popupWindow;

    ShoppingSaveOnClickListener(ShoppingList shoppinglist, CheckBox checkbox, PopupWindow popupwindow) {
        shoppingList = shoppinglist;

        dontAskCheckBox = checkbox;
        popupWindow = popupwindow;
    }

    @Override
    public final void onClick(View view) {
        // ShoppingCompleteClickListener writes 1 and this writes 2, so a nonzero stored value
        // tells which button was pressed with the box checked.
        if (dontAskCheckBox.isChecked())
            FileUtils.putIntPref("SHOPPING_DIALOG_SAVE_KEY", 2, shoppingList);
        else
            FileUtils.putIntPref("SHOPPING_DIALOG_SAVE_KEY", 0, shoppingList);
        popupWindow.dismiss();
    }
}
