/*
 * Click handler for the billing form's date button; it forwards each click to the AddBilling
 * instance it was built with.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

/**
 * @see AddBilling
 */
final class DateButtonClickListener implements View.OnClickListener {

	final AddBilling billing;

	DateButtonClickListener(AddBilling billing) {
		this.billing = billing;
	}

	@Override
	public final void onClick(View v) {
		// Delegates to AddBilling.showDatePicker, the same as DateTextClickListener.
		billing.showDatePicker();
	}

}
