/*
 * Opens the BeforeLogin screen and finishes the login activity, so back navigation does not return
 * to it.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class StartBeforeLoginListener implements View.OnClickListener {
	final LoginActivity activity;

	StartBeforeLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, BeforeLogin.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
