/*
 * Back-button handler for the OtherLogin screen; it passes each click on to that activity.
 */
package com.jalnetor.account.ui;

import android.view.View;

final class ReturnToPreviousListener implements View.OnClickListener {

	final OtherLogin activity;
	ReturnToPreviousListener(final OtherLogin otherLogin) {
		
		this.activity = otherLogin;
	}
	
	@Override
	public final void onClick(final View v) {
		
		// Goes back through OtherLogin.returnToPrevious.
		activity.returnToPrevious();
	}
}
