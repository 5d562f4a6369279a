// Stand-in for the Sina Weibo Android SDK's RequestListener, as the app's SinaLoginListener implements it.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {
	void onComplete(String response);

	void onError(WeiboException e);

	void onIOException(IOException e);
}
