/*
 * Logout button on the settings screen. It hands the logout back to the screen that started this
 * one for a result, rather than logging out here.
 */
package com.jalnetor.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Finishes the settings screen with RESULT_OK and a "logout" extra set to true for the caller.
 */
final class SettingsLogoutClickListener implements View.OnClickListener {

	final MainSetting activity;
	SettingsLogoutClickListener(MainSetting mainSetting) {

		this.activity = mainSetting;
	}
	
	@Override
	public final void onClick(final View v) {

		Intent i = new Intent();
		i.putExtra("logout", true);
		// setResult is called before finish so that this result is the one delivered to the
		// caller.
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
