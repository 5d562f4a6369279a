/*
 * Click handler for the bottom menu's first option: reports index 0 to onOptionSelected, then
 * dismisses the owner's current popupWindow.
 */
package com.jalnetor.account.ui;

import android.view.View;

final class FirstButtonListener implements View.OnClickListener {
	final PopupActivity owner;

	FirstButtonListener(PopupActivity activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		owner.onOptionSelected(0);
		owner.popupWindow.dismiss();
	}
}
