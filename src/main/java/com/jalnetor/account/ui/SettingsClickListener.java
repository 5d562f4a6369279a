/*
 * Menu settings handler: it closes the menu popup, then opens the settings screen for a result
 * with request code 9, which the host receives on return.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

final class SettingsClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MainPanel panel;

	SettingsClickListener(MainPanel panel, PopupWindow dialog) {
		this.panel = panel;
		this.popupWindow = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.popupWindow.dismiss();
		Intent intent = new Intent(this.panel.host, MainSetting.class);
		this.panel.host.startActivityForResult(intent, 9);
	}
}
