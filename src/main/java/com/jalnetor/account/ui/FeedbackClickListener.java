/*
 * Click handler on the settings screen that builds a fresh Umeng FeedbackAgent on each click and
 * opens its feedback activity.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

final class FeedbackClickListener implements View.OnClickListener {

	final MainSetting activity;
	FeedbackClickListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
	}
	
	@Override
	public final void onClick(final View v) {
		
		FeedbackAgent agent = new FeedbackAgent(activity);
		agent.startFeedbackActivity();
	}
}
