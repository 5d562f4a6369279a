/*
 * Handles a user-info response for OtherLogin: on success it sets loginUser's nickname from
 * screen_name, shows a notice with uid and nickname, and posts checkNickname.
 */
package com.jalnetor.account.ui;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class SinaLoginListener implements RequestListener {
	final OtherLogin login;

	SinaLoginListener(OtherLogin activity) {
		login = activity;
	}

	@Override
	public final void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String uid = json.getString("id");
			String nickname = json.getString("screen_name");
			login.loginUser.setNickname(nickname);
			login.showNotice("uid=" + uid + ",nickname=" + nickname);
			login.postMessage("checkNickname");
		} catch (JSONException e) {
			e.printStackTrace();
			login.loginUser.setNickname(null);
			login.hideLoading();
		}
	}

	@Override
	public final void onError(WeiboException e) {
		// Request and I/O errors only show a notice and hide loading.
		login.showNotice("Sina Request onError : " + e.getMessage());
		login.hideLoading();
	}

	@Override
	public final void onIOException(IOException e) {
		login.showNotice("Sina Request onIOException : " + e.getMessage());
		login.hideLoading();
	}
}
