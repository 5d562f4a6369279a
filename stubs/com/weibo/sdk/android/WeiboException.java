// Stand-in for the Sina Weibo Android SDK's WeiboException.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
