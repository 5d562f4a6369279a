/*
 * Menu exit handler: it closes the menu popup first, then finishes the host activity.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.PopupWindow;

final class MenuExitClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MainPanel panel;

	MenuExitClickListener(MainPanel panel, PopupWindow popupWindow) {
		this.panel = panel;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View paramView) {
		this.popupWindow.dismiss();
		this.panel.host.finish();
	}
}
