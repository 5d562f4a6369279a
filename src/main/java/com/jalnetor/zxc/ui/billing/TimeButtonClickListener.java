/*
 * Click handler for the billing form's time button; it forwards each click to the AddBilling
 * instance it was built with.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

/**
 * @see AddBilling
 */
final class TimeButtonClickListener implements View.OnClickListener {

	final AddBilling billing;
	
	TimeButtonClickListener(AddBilling billing) {
		this.billing = billing;
	}
	
	@Override
	public final void onClick(View v) {
		// Delegates to AddBilling.showTimePicker, the same as TimeTextClickListener.
		billing.showTimePicker();
	}
	
}
