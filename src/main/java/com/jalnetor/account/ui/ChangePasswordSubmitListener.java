/*
 * Validates the change-password form on click and starts the activity's task with null params only
 * once every check passes. Each input is stored on the ChangePassword fields before it is tested,
 * and the first failure shows a toast and returns.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.Toast;

import com.jalnetor.zxc.common.FormatUtils;

final class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePassword activity;

	ChangePasswordSubmitListener(ChangePassword changePassword) {
		activity = changePassword;
	}

	@Override
	public final void onClick(View view) {
		// 验证当前密码是否合法
		activity.oldPassword = activity.oldPasswordInput.getText().toString();
		if (FormatUtils.isBlank(activity.oldPassword)) {
			Toast.makeText(activity, "请输入当前密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// 验证新密码
		activity.newPassword = activity.newPasswordInput.getText().toString();
		activity.confirmPassword = activity.confirmPasswordInput.getText()
				.toString();
		if (FormatUtils.isBlank(activity.newPassword)) {
			Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The values are compared untrimmed, so "abc " and "abc" count as different.
		if (!activity.newPassword.equals(activity.confirmPassword)) {
			Toast.makeText(activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		// 执行修改密码
		activity.runTask((Object[]) null);
	}
}
