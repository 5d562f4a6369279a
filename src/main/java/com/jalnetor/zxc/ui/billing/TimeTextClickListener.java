/*
 * Lets the time text on the billing form open the AddBilling time picker, so the text and its
 * button behave the same.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

/**
 * @see AddBilling
 */
final class TimeTextClickListener implements View.OnClickListener {

	final AddBilling billing;
	
	TimeTextClickListener(AddBilling billing) {
		this.billing = billing;
	}
	
	/**
	 * Delegates to AddBilling.showTimePicker, the same as TimeButtonClickListener.
	 */
	@Override
	public final void onClick(View v) {
		billing.showTimePicker();
	}
	
}
