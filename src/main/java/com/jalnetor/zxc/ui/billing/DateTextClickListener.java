/*
 * Lets the date text on the billing form open the AddBilling date picker, so the text and its
 * button behave the same.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

/**
 * @see AddBilling
 */
final class DateTextClickListener implements View.OnClickListener {

	final AddBilling billing;
	
	DateTextClickListener(AddBilling billing) {
		this.billing = billing;
	}
	
	/**
	 * Delegates to AddBilling.showDatePicker, the same as DateButtonClickListener.
	 */
	@Override
	public final void onClick(View v) {
		billing.showDatePicker();
	}
	
}
