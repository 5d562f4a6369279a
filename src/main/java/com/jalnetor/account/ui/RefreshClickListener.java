package com.jalnetor.account.ui;

import android.view.View;

/**
 * Passes the refresh button on to MainSetting.refresh.
 */
final class RefreshClickListener implements View.OnClickListener {

	final MainSetting activity;
	RefreshClickListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
	}
	
	@Override
	public final void onClick(final View v) {
		
		activity.refresh();
	}
}
