/*
 * Receives the Weibo OAuth result for OtherLogin. On success it builds an account-type-3 user from
 * the returned uid and wraps the token and expiry in an Oauth2AccessToken. If that session is
 * valid, it asks UsersAPI for the user's profile, with SinaLoginListener as the callback.
 */
package com.jalnetor.account.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.jalnetor.beans.IzxUser;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.UsersAPI;

/**
 * Finishes Weibo sign-in for OtherLogin. Cancel, error, exception and an invalid session all end
 * in hideLoading.
 */
final class WeiboAuthCallback implements WeiboAuthListener {

	final OtherLogin activity;
	WeiboAuthCallback(final OtherLogin otherLogin) {

		this.activity = otherLogin;
	}
	
	@Override
	public final void onCancel() {

		activity.hideLoading();
	}

	@Override
	public final void onComplete(Bundle values) {
		
		// loginUser is replaced on every completion, so any user from a previous attempt is
		// discarded.
		activity.loginUser = new IzxUser();
		activity.loginUser.setAccountType(3);
		
        // Token and expiry are read as strings straight from the bundle; a missing key yields
        // null.
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        activity.loginUser.setAccount(values.getString("uid"));

        Oauth2AccessToken accessToken = new Oauth2AccessToken(token, expires_in);
        if (accessToken.isSessionValid()) 
        {
        	UsersAPI api = new UsersAPI(accessToken);
        	
        	// The uid must be numeric, or parseLong throws. showLoading is called right after
        	// show returns, not from SinaLoginListener.
        	api.show(Long.parseLong(activity.loginUser.getAccount()), new SinaLoginListener(activity));
        	
            activity.showLoading();
        } 
        else {
        	
        	// loginUser is cleared so an invalid session leaves no half-built user behind.
        	activity.loginUser = null;
            activity.hideLoading();
        }
	}
	
	@Override
	public final void onError(final WeiboDialogError e) {

        // The error and exception paths both print to standard output and show the same generic
        // toast before hiding the loader.
        String message = "Sina Auth error : " + e.getMessage();
        System.out.println(message);
        Toast.makeText(activity.getApplicationContext(), "网络连接异常或系统错误", Toast.LENGTH_SHORT).show();
        
        activity.hideLoading();
	}
	
	@Override
	public final void onWeiboException(final WeiboException e) {

        String message = "Auth exception : " + e.getMessage();
        System.out.println(message);
        Toast.makeText(activity.getApplicationContext(), "网络连接异常或系统错误", Toast.LENGTH_SHORT).show();
        
        activity.hideLoading();
	}
	
}
