/*
 * Click handler on the settings screen that opens ChangePassword with a plain startActivity call,
 * so no result comes back.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {

	final MainSetting activity;
	ChangePasswordClickListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
	}
	@Override
	public final void onClick(final View v) {

		Intent intent = new Intent(activity, ChangePassword.class);
		activity.startActivity(intent);
	}
}
