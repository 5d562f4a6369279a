/*
 * Click handler that calls MainSetting.runTask with the int 2, unlike the username confirm
 * handler, which passes an Object array.
 */
package com.jalnetor.account.ui;

import android.view.View;

/**
 * Reloads MainSetting's project list (task 2).
 */
final class RefreshClickListener implements View.OnClickListener {

	final MainSetting activity;
	RefreshClickListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
	}
	
	@Override
	public final void onClick(final View v) {
		
		activity.runTask(2);
	}
}
