/*
 * Forwards a click on its view to AddBilling's phase spinner, which opens it as if it were tapped.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

final class ClickPerformer implements View.OnClickListener {

	final AddBilling billing;

	ClickPerformer(AddBilling billing) {
		this.billing = billing;
	}

	@Override
	public final void onClick(View v) {
		billing.phaseSpinner.performClick();
	}
	
}
