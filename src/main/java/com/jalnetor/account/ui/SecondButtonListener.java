/*
 * Click handler for the bottom menu's second option: reports index 1 to onOptionSelected, then
 * dismisses the owner's popupWindow.
 */
package com.jalnetor.account.ui;

import android.view.View;

final class SecondButtonListener implements View.OnClickListener {
	final PopupActivity owner;

	SecondButtonListener(PopupActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		owner.onOptionSelected(1);
		owner.popupWindow.dismiss();
	}
}
