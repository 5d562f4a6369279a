// Stand-in for the Tencent Open SDK's Tencent: requestAsync answers, on the main thread, as the signed-in
// user whose nickname the system property izx.thirdparty.name names.
package com.tencent.tauth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void setAccessToken(String accessToken, String expiresIn) {
	}

	public void setOpenId(String openId) {
	}

	/**
	 * Ignores graphPath, params and httpMethod and sends nothing, unlike the Tencent SDK, which
	 * requests that Open API path.
	 */
	public void requestAsync(String graphPath, Bundle params, String httpMethod, final IRequestListener listener, final Object state) {
		final String reply = "{\"ret\":0,\"nickname\":"
				+ JSONObject.quote(System.getProperty("izx.thirdparty.name", "张三")) + "}";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				JSONObject response;
				try {
					response = new JSONObject(reply);
				} catch (JSONException e) {
					listener.onJSONException(e, state);
					return;
				}
				listener.onComplete(response, state);
			}
		});
	}
}
