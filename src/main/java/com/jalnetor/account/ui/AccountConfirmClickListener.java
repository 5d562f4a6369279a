/*
 * Confirms the account popup: the typed text goes into the panel's userName, and only non-blank
 * input closes the popup and starts a host task.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.Toast;

import com.jalnetor.zxc.common.FormatUtils;

final class AccountConfirmClickListener implements View.OnClickListener {
	final MainPanel panel;

	AccountConfirmClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		// This is stored before the blank check, so blank input still overwrites userName.
		this.panel.userName = this.panel.accountInput.getText().toString();
		// Blank input keeps the popup open and shows a short toast.
		if (FormatUtils.isBlank(this.panel.userName))
			Toast.makeText(this.panel.host, "请输入用户账号", Toast.LENGTH_SHORT).show();
		else {
			this.panel.accountPopup.dismiss();
			this.panel.host.runTask(new Object[] { Integer.valueOf(714) });
		}
	}
}
