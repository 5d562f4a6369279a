package com.jalnetor.zxc.ui.billing;

import android.view.View;

/**
 * @see AddBilling
 */
final class ResetClickListener implements View.OnClickListener {

	final AddBilling billing;
	
	ResetClickListener(AddBilling billing) {
		this.billing = billing;
	}
	
	/**
	 * Delegates to AddBilling.showDatePicker, the same as ClearClickListener.
	 */
	@Override
	public final void onClick(View v) {
		billing.showDatePicker();
	}
	
}
