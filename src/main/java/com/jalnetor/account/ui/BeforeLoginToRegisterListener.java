/*
 * Click handler that starts Register from BeforeLogin and then finishes BeforeLogin, so pressing
 * back from Register does not reopen it.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class BeforeLoginToRegisterListener implements View.OnClickListener {
	final BeforeLogin beforeLogin;

	BeforeLoginToRegisterListener(BeforeLogin activity) {
		beforeLogin = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(beforeLogin, Register.class);
		beforeLogin.startActivity(intent);
		beforeLogin.finish();
	}
}
