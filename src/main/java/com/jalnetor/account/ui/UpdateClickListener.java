/*
 * Click handler on the settings screen that asks the Umeng update agent to check for a newer app
 * version.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

final class UpdateClickListener implements View.OnClickListener {

	final MainSetting activity;
	
	UpdateClickListener(MainSetting mainSetting) {
		
		this.activity = mainSetting;
	}
	
	@Override
	public final void onClick(final View v) {
		
		UmengUpdateAgent.update(activity);
	}
}
