/*
 * Closes the BillingDetail screen it was built with whenever the view it is attached to is
 * clicked.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;

final class BillingDetailFinishListener implements View.OnClickListener {
	final BillingDetail detail;
	BillingDetailFinishListener(final BillingDetail detail) {
		this.detail = detail;
	}
	@Override
	public final void onClick(final View v) {
		detail.finish();
	}
}
