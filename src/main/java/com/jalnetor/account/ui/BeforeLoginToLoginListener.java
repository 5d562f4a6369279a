/*
 * Click handler that opens LoginActivity from BeforeLogin, tagging the intent with source
 * "before_login", then finishes BeforeLogin so it leaves the back stack.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class BeforeLoginToLoginListener implements View.OnClickListener {
	final BeforeLogin beforeLogin;

	BeforeLoginToLoginListener(BeforeLogin activity) {
		beforeLogin = activity;
	}

	@Override
	public final void onClick(View view) {
		// 显示登录界面
		Intent intent = new Intent(beforeLogin, LoginActivity.class);
		intent.putExtra("source", "before_login");
		beforeLogin.startActivity(intent);
		beforeLogin.finish();
	}
}
