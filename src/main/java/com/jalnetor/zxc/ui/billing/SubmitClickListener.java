package com.jalnetor.zxc.ui.billing;

import android.view.View;

/**
 * @see AddBilling
 */
final class SubmitClickListener implements View.OnClickListener {

	final AddBilling billing;
	
	SubmitClickListener(AddBilling billing) {
		this.billing = billing;
	}
	
	/**
	 * Delegates to AddBilling.showTimePicker, the same as ConfirmClickListener.
	 */
	@Override
	public final void onClick(View v) {
		billing.showTimePicker();
	}
	
}
