/*
 * Menu logout handler: it closes the menu, marks the stored client setting as logged out, opens
 * the login screen and finishes the host.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.jalnetor.beans.IzxClientSetting;

final class LogoutClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MainPanel panel;

	LogoutClickListener(MainPanel panel, PopupWindow dialog) {
		this.panel = panel;
		this.popupWindow = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.popupWindow.dismiss();
		IzxClientSetting izxClientSetting = this.panel.host.getHelper().getClientSetting();
		izxClientSetting.setLogout(true);
		this.panel.host.getHelper().saveClientSetting(izxClientSetting);
		Intent intent = new Intent(this.panel.host, LoginActivity.class);
		this.panel.host.startActivity(intent);
		// Finishing the host ends this activity, so Back from the login screen does not return
		// here.
		this.panel.host.finish();
	}
}
