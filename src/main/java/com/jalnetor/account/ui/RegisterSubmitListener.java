/*
 * Validates the registration form on click, field by field, stopping with a toast at the first
 * failure. Each trimmed value is written onto the Register activity before it is checked. Once all
 * checks pass, a new IzxUser built from the email, nickname and password becomes loginUser, and
 * the task runs with "register".
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnetor.beans.IzxUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;

final class RegisterSubmitListener implements View.OnClickListener {
	final Register register;

	RegisterSubmitListener(Register activity) {
		register = activity;
	}

	@Override
	public final void onClick(View view) {
		register.email = ((EditText) register
				.findViewById(R.id.register_email_input)).getText().toString()
				.trim();

		if (register.email == null || register.email.length() == 0) {
			Toast.makeText(register.getApplicationContext(),
					"邮箱帐号为空，请输入", Toast.LENGTH_SHORT).show();
			return;
		}
		// 校验邮箱格式
		if (!FormatUtils.isEmail(register.email)) {
			Toast.makeText(register.getApplicationContext(),
					"邮箱格式不正确，请修改", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Format is checked first, so this length toast shows only for a well-formed address over
		// 50 chars.
		if (register.email.length() > 50) {
			Toast.makeText(register.getApplicationContext(),
					"邮箱长度太长，请修改", Toast.LENGTH_SHORT).show();
			return;
		}
		// 密码和密码重复
		register.password = ((EditText) register
				.findViewById(R.id.register_password_input)).getText()
				.toString().trim();
		// The password is trimmed before the checks, so leading and trailing spaces are not part
		// of it; 30 chars passes and 31 fails.
		if (register.password == null || register.password.length() == 0) {
			Toast.makeText(register.getApplicationContext(),
					"密码为空，请输入", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (register.password.length() > 30) {
			Toast.makeText(register.getApplicationContext(),
					"密码长度过长，请输入", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		register.pendingValue = ((EditText) register
				.findViewById(R.id.register_password_repeat_input)).getText()
				.toString().trim();
		if (register.pendingValue.length() == 0) {
			Toast.makeText(register.getApplicationContext(),
					"确认密码为空，请输入", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// The repeat field is trimmed too, so it must equal the trimmed password exactly.
		if (!register.password.equals(register.pendingValue)) {
			Toast.makeText(register.getApplicationContext(),
					"密码和确认密码不一致，请修改", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 检验昵称
		register.nickname = ((EditText) register
				.findViewById(R.id.register_nickname_input)).getText()
				.toString().trim();
		if (register.nickname == null || register.nickname.length() == 0) {
			Toast.makeText(register.getApplicationContext(),
					"昵称为空，请输入", Toast.LENGTH_SHORT).show();
			return;
		}
		if (register.nickname.length() > 30) {
			Toast.makeText(register.getApplicationContext(),
					"昵称长度太长，请修改", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// 执行注册
		register.loginUser = new IzxUser();
		register.loginUser.setAccount(register.email);
		register.loginUser.setNickname(register.nickname);
		register.loginUser.setPassword(register.password);
		register.runTask(new Object[] { "register" });

	}
}
