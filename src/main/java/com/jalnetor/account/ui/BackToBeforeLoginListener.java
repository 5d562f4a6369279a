/*
 * Click handler that leaves Register by starting BeforeLogin and finishing Register, so back
 * navigation does not return to the registration form.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class BackToBeforeLoginListener implements View.OnClickListener {
	final Register register;

	BackToBeforeLoginListener(Register activity) {
		register = activity;
	}

	@Override
	public final void onClick(View view) {
		Log.i("Register", "finish back!");
		Intent intent = new Intent(register, BeforeLogin.class);
		register.startActivity(intent);
		register.finish();
	}
}
