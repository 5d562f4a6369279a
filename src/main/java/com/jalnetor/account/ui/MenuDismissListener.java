/*
 * Clears the panel's menuShowing flag whenever the menu popup is dismissed.
 */
package com.jalnetor.account.ui;

import android.widget.PopupWindow;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
	final MainPanel panel;

	MenuDismissListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onDismiss() {
		this.panel.menuShowing = false;
	}
}
