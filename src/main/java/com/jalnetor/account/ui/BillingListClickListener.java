/*
 * Opens the billing list through the host's startProjectActivity with 0; the panel's host must be
 * a Main or the cast throws.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.billing.Billing;

final class BillingListClickListener implements View.OnClickListener {
	final MainPanel panel;

	BillingListClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		((Main) this.panel.host).startProjectActivity(Billing.class, 0);
	}
}
