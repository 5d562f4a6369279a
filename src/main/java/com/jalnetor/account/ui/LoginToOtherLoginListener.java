/*
 * Login-screen click handler that switches to OtherLogin, tags the intent with where it came from,
 * and closes the login screen.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class LoginToOtherLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginToOtherLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, OtherLogin.class);
		// Marks the launch as coming from "Login"; finishing keeps this screen off the back stack.
		intent.putExtra("source", "Login");
		activity.startActivity(intent);
		activity.finish();
	}
}
