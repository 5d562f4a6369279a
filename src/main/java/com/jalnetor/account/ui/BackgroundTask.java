package com.jalnetor.account.ui;

import android.os.Message;

import com.umeng.analytics.MobclickAgent;

/**
 * Calls runInBackground with args and hands the result to owner.handler as Message.obj, with what
 * left at 0; a thrown exception is reported and handed over as the string "exception".
 */
final class BackgroundTask implements Runnable {
	
	final BaseActivity owner;
	private final Object[] args;
	
	BackgroundTask(final BaseActivity owner, final Object[] args) {
		
		this.owner = owner;
		this.args = args;
	}
	
	@Override
	public final void run() {
		
		Object result;
		try {
			result = owner.runInBackground(args);
		} catch (Exception e) {
			MobclickAgent.reportError(owner, e.getMessage());
			result = "exception";
		}
		Message message = new Message();
		message.obj = result;
		owner.handler.sendMessage(message);
	}
}
