package com.jalnetor.account.ui;

import android.os.Message;

/**
 * Calls runInBackground with args and hands the result to owner.handler as Message.obj, with what
 * left at 0.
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
		
		Object result = owner.runInBackground(args);
		Message message = new Message();
		message.obj = result;
		owner.handler.sendMessage(message);
	}
}
