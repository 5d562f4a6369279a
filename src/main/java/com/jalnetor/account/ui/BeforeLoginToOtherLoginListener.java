/*
 * Click handler that starts OtherLogin from BeforeLogin and finishes BeforeLogin; unlike the login
 * path, it adds no source extra to the intent.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class BeforeLoginToOtherLoginListener implements View.OnClickListener {
	final BeforeLogin beforeLogin;

	BeforeLoginToOtherLoginListener(BeforeLogin activity) {
		beforeLogin = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(beforeLogin, OtherLogin.class);
		beforeLogin.startActivity(intent);
		beforeLogin.finish();
	}
}
