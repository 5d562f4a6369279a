/*
 * Menu entry handler that closes the main menu popup before opening the account popup, so the two
 * are never shown together.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.PopupWindow;

final class AccountClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MainPanel panel;

	AccountClickListener(MainPanel panel, PopupWindow dialog) {
		this.panel = panel;
		this.popupWindow = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.popupWindow.dismiss();
		this.panel.showAccountPopup();
	}
}
