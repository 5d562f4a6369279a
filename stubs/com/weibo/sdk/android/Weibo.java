// Stand-in for the Sina Weibo Android SDK's Weibo: sign-in answers, on the main thread, as the user
// whose numeric uid the system property izx.thirdparty.uid names.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Weibo {
	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo();
	}

	/**
	 * Shows no sign-in dialog, unlike the Weibo SDK; expires_in is always 86400 seconds.
	 */
	public void authorize(Context context, final WeiboAuthListener listener) {
		final String uid = System.getProperty("izx.thirdparty.uid", "1000000001");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Bundle values = new Bundle();
				values.putString("access_token", "token-" + uid);
				values.putString("expires_in", "86400");
				values.putString("uid", uid);
				listener.onComplete(values);
			}
		});
	}
}
