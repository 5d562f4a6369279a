// Stand-in for the Sina Weibo Android SDK's WeiboAuthListener, as the app's WeiboAuthCallback implements it.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);
}
