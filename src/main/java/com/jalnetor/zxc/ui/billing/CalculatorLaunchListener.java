/*
 * Opens Caculator from AddBilling with request code 0. Caculator returns its display text under
 * the extra "result" when OK is pressed.
 */
package com.jalnetor.zxc.ui.billing;

import android.content.Intent;
import android.view.View;

final class CalculatorLaunchListener implements View.OnClickListener {

	final AddBilling billing;

	CalculatorLaunchListener(AddBilling billing) {
		this.billing = billing;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(billing, Caculator.class);
		billing.startActivityForResult(intent, 0);
	}

}
