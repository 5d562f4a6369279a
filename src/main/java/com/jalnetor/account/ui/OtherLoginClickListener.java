/*
 * Click handler that leaves Register for OtherLogin, tagging the intent with source "Register" and
 * finishing Register so it leaves the back stack.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class OtherLoginClickListener implements View.OnClickListener {
	final Register register;

	OtherLoginClickListener(Register activity) {
		register = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(register, OtherLogin.class);
		intent.putExtra("source", "Register");
		register.startActivity(intent);
		register.finish();
	}
}
