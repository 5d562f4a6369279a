/*
 * Checks the email typed into the nickname popup. A blank or badly formed address gets a short
 * toast, and the popup stays open for another try.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalnetor.zxc.common.FormatUtils;

final class FindPasswordClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	final NicknamePopupHelper owner;

	FindPasswordClickListener(NicknamePopupHelper helper, PopupWindow popup) {
		this.owner = helper;
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		String email = owner.inputView.getText().toString().trim();
		if (FormatUtils.isBlank(email)) {
			Toast.makeText(v.getContext(), "注册邮箱不能为空，请确认输入正确！", Toast.LENGTH_SHORT).show();
		} else if (!FormatUtils.isEmail(email)) {
			Toast.makeText(v.getContext(), "注册邮箱格式不正确，请确认输入正确！", Toast.LENGTH_SHORT).show();
		} else {
			// Only a valid address reaches here. The popup closes before the activity runs its
			// "findPassword" task with the trimmed email.
			popup.dismiss();
			owner.activity.runTask("findPassword", email);
		}
	}
}
