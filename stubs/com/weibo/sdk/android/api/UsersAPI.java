// Stand-in for the Sina Weibo Android SDK's UsersAPI: show answers, on the main thread, with the given
// uid and the screen name the system property izx.thirdparty.name names.
package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

public class UsersAPI {
	public UsersAPI(Oauth2AccessToken token) {
	}

	/**
	 * Sends no request and ignores the token, unlike the Weibo SDK.
	 */
	public void show(long uid, final RequestListener listener) {
		final String user = "{\"id\":" + uid + ",\"screen_name\":"
				+ JSONObject.quote(System.getProperty("izx.thirdparty.name", "张三")) + "}";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(user);
			}
		});
	}
}
