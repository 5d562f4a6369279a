// Stand-in for the umeng analytics SDK's MobclickAgent: an analytics service, so every call does nothing visible.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void reportError(Context context, String error) {
	}
}
