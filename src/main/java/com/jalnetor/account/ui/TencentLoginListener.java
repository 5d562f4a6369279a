package com.jalnetor.account.ui;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯用户信息请求监听
 */
final class TencentLoginListener implements IRequestListener {
	final OtherLogin login;

	public TencentLoginListener(OtherLogin login) {
		this.login = login;
	}

	/**
	 * @Title: onComplete
	 * @Description: 腾讯用户信息请求完成
	 */
	@Override
	public final void onComplete(JSONObject response, Object state) {
		login.showNotice("IRequestListener.onComplete:" + response.toString());
		try {
			// A "ret" of 0 means success and leads to "checkNickname". Any other value clears the
			// nickname and posts "tencent" instead.
			if (0 == response.getInt("ret")) {
				if (login.loginUser != null) {
					login.loginUser.setNickname(response.getString("nickname"));
				}
			} else {
				// hideLoading runs only when a loginUser exists, but "tencent" is posted either
				// way and the method returns before "checkNickname".
				if (login.loginUser != null) {
					login.loginUser.setNickname(null);
					login.hideLoading();
				}
				login.postMessage("tencent");
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			login.hideLoading();
			return;
		}
		// Reached only when ret is 0 and every field parsed.
		login.postMessage("checkNickname");
	}

	/**
	 * @Title: onConnectTimeoutException
	 * @Description: 连接超时
	 */
	@Override
	public final void onConnectTimeoutException(ConnectTimeoutException e,
			Object obj) {
		// Each transport failure below does the same two steps: a notice with the exception text,
		// then hideLoading.
		login.showNotice("IRequestListener.onConnectTimeoutException:"
				+ e.getMessage());
		login.hideLoading();
	}

	/**
	 * @Title: onHttpStatusException
	 * @Description: HTTP 错误
	 */
	@Override
	public final void onHttpStatusException(HttpStatusException e, Object obj) {
		login.showNotice("IRequestListener.HttpStatusException:"
				+ e.getMessage());
		login.hideLoading();
	}

	/**
	 * @Title: onIOException
	 * @Description: 获取流错误
	 */
	@Override
	public final void onIOException(IOException e, Object obj) {
		login.showNotice("IRequestListener.onIOException:" + e.getMessage());
		login.hideLoading();
	}

	/**
	 * @Title: onJSONException
	 * @Description: json 解析错误
	 */
	@Override
	public final void onJSONException(JSONException e, Object obj) {
		login.showNotice("IRequestListener.onJSONException:" + e.getMessage());
		login.hideLoading();
	}

	/**
	 * @Title: onMalformedURLException
	 * @Description: url 错误
	 */
	@Override
	public final void onMalformedURLException(MalformedURLException e,
			Object obj) {
		login.showNotice("IRequestListener.onMalformedURLException"
				+ e.toString());
		login.hideLoading();
	}

	@Override
	public final void onNetworkUnavailableException(
			NetworkUnavailableException e, Object obj) {
		login.showNotice("IRequestListener.onNetworkUnavailableException:"
				+ e.getMessage());
		login.hideLoading();
	}

	@Override
	public final void onSocketTimeoutException(SocketTimeoutException e,
			Object obj) {
		login.showNotice("IRequestListener.SocketTimeoutException:"
				+ e.getMessage());
		login.hideLoading();
	}

	/**
	 * @Title: onUnknowException
	 * @Description: 未知错误
	 */
	@Override
	public final void onUnknowException(Exception e, Object obj) {
		login.showNotice("IRequestListener.onUnknowException:" + e.getMessage());
		login.hideLoading();
	}
}
