/*
 * Passes a click on its view to AddBilling's budget spinner, which opens as if it were tapped.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

final class PerformClickListener implements View.OnClickListener {

	final AddBilling billing;

	PerformClickListener(AddBilling billing) {
		this.billing = billing;
	}

	@Override
	public final void onClick(View v) {
		billing.budgetSpinner.performClick();
	}

}
