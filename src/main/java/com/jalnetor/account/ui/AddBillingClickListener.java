/*
 * Opens the add-billing screen through the host's startProjectActivity with 2; the panel's host
 * must be a Main or the cast throws.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.billing.AddBilling;

final class AddBillingClickListener implements View.OnClickListener {
	final MainPanel panel;

	AddBillingClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		((Main) this.panel.host).startProjectActivity(AddBilling.class, 2);
	}
}
