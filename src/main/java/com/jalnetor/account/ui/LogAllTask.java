/*
 * Runnable that hands the error message given at construction to WebServiceHelper.logAll, on
 * whichever thread runs it.
 */
package com.jalnetor.account.ui;

import com.jalnetor.zxc.services.WebServiceHelper;

final class LogAllTask implements Runnable {

	final OtherLogin activity;
	private final String message;
	LogAllTask(final OtherLogin otherLogin, final String error) {

		this.activity = otherLogin;
		message = error;
	}
	
	@Override
	public final void run() {
		
		WebServiceHelper.logAll(message);
	}
}
