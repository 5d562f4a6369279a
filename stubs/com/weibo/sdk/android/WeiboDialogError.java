// Stand-in for the Sina Weibo Android SDK's WeiboDialogError.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
}
