/*
 * Activity that opens the QQ OAuth authorize page in a WebView, with a title progress bar and the
 * loading dialog shown from the start. Page and redirect handling are left to
 * TencentWebViewClient, which is given this activity.
 */
package com.jalnetor.account.ui;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnetor.zxc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TencentWebview extends BaseActivity {

	private WebView webView;
	WebViewClient webViewClient = new TencentWebViewClient(TencentWebview.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.login_webview);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		// showLoading also stops runTask from showing its own dialog until hideLoading is called.
		showLoading();
		// 腾讯QQ登陆
		webView = (WebView) findViewById(R.id.web_engine);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.requestFocus();
		String url = null;
		try {
			// The redirect address is URL-encoded so it survives as a single query value;
			// response_type=token asks for the token in the redirect rather than a code.
			url = "https://graph.qq.com/oauth2.0/authorize?response_type=token&client_id=YOUR_QQ_APP_ID&redirect_uri="
					+ URLEncoder.encode("http://auth.example/qc_callback.html", "utf-8")
					+ "&scope=get_simple_userinfo";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			finish();
		}
		webView.loadUrl(url);
		webView.setWebViewClient(webViewClient);
	}

}
