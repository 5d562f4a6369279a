/*
 * Click handler that marks the third-party login type as 3, stores a Weibo instance on the
 * activity and starts authorization, whose result arrives in WeiboAuthCallback.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.weibo.sdk.android.Weibo;

final class WeiboLoginClickListener implements View.OnClickListener {

	final OtherLogin activity;
	WeiboLoginClickListener(final OtherLogin otherLogin) {
		
		this.activity = otherLogin;
	}
	
	@Override
	public final void onClick(final View v) {

		activity.thirdPartyType = 3;
		
        final String consumer_key="YOUR_WEIBO_APP_KEY";
        final String redirect_url="http://203.0.113.10:8080/";
        
        activity.weibo = Weibo.getInstance(consumer_key, redirect_url);
        activity.weibo.authorize(activity, new WeiboAuthCallback(activity));    
	}
}
