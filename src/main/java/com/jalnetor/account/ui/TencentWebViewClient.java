/*
 * Watches page loads in TencentWebview, toggling its loading indicator and logging each URL with
 * the access_token value masked. The first starting URL containing "openid" ends the activity with
 * result code 100, carrying openid, access_token and expires_in as extras when openid and token
 * were both found.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 腾讯qq登陆时浏览器url加载监听器
 */
final class TencentWebViewClient extends WebViewClient {
	final TencentWebview webview;

	TencentWebViewClient(TencentWebview activity) {
		webview = activity;
	}

	@Override
	/**
	 * 页面加载完成
	 */
	public final void onPageFinished(WebView view, String url) {
		// The indicator is skipped once the activity is finishing, as it is right after a result
		// URL.
		if (!webview.isFinishing()) {
			webview.hideLoading();
		} else {
			System.out.println("onPageFinished-TencentWebview.this.isFinishing()");
		}
		System.out.println("onPageFinished.url="
				+ String.valueOf(url).replaceAll("access_token=[^&]*", "access_token=***"));
		super.onPageFinished(view, url);
	}

	@Override
	/**
	 * 页面开始加载
	 */
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!webview.isFinishing()) {
			webview.showLoading();
		} else {
			System.out.println("onPageStarted-TencentWebview.this.isFinishing()");
		}
		System.out.println("onPageStarted.url="
				+ String.valueOf(url).replaceAll("access_token=[^&]*", "access_token=***"));
		// For a tail such as access_token=T&expires_in=3600&openid=O, each '&' piece is matched by
		// name and element 1 of its split on '=' is taken, giving T, 3600 and O.
		if (url.contains("openid")) {
			String[] split = url.split("&");
			String openid = null;
			String access_token = null;
			String expires_in = null;
			for (String str : split) {
				// Matching uses contains and tests openid first, so a piece mentioning both names
				// counts as openid.
				if (str.contains("openid")) {
					String[] openidStr = str.split("=");
					if (openidStr.length > 1) {
						openid = openidStr[1];
						System.out.println("openid=" + openid);
					}
				} else if (str.contains("access_token")) {
					String[] access_tokenStr = str.split("=");
					if (access_tokenStr.length > 1) {
						access_token = access_tokenStr[1];
						System.out.println("access_token=***");
					}
				} else if (str.contains("expires_in")) {
					String[] expires_inStr = str.split("=");
					if (expires_inStr.length > 1) {
						expires_in = expires_inStr[1];
						System.out.println("expires_in=" + expires_in);
					}
				}
			}
			if (openid != null && access_token != null) {
				Intent intent = new Intent();
				intent.putExtra("accessToken", access_token);
				intent.putExtra("expires_in", expires_in);
				intent.putExtra("openid", openid);
				// Both branches return code 100, so the caller must read the extras to tell
				// success from failure.
				webview.setResult(100, intent);
				System.out.println("TencentWebview.this.finish()-1");
				webview.finish();
			} else {
				Intent intent = new Intent();
				webview.setResult(100, intent);
				System.out.println("TencentWebview.this.finish()-2");
				webview.finish();
			}
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	/**
	 * 页面跳转
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		System.out.println("shouldOverrideUrlLoading.url="
				+ String.valueOf(url).replaceAll("access_token=[^&]*", "access_token=***"));
		// Returning false lets the WebView load every URL itself.
		return false;
	}
}
