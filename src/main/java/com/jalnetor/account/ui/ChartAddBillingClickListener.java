/*
 * Click handler for the finance chart that starts the billing-entry screen through the host
 * activity rather than a plain Intent.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.billing.AddBilling;

/**
 * Opens AddBilling through Main.startProjectActivity with code 2. The presenter's activity must be
 * a Main.
 */
final class ChartAddBillingClickListener implements View.OnClickListener {
	
	/**
	 * The activity is read and cast to Main on every click, so a ClassCastException surfaces at
	 * click time, not at construction.
	 */
	final FinanceChartPresenter presenter;
	ChartAddBillingClickListener(final FinanceChartPresenter presenter) {
		
		this.presenter = presenter;
	}
	
	@Override
	public final void onClick(final View v) {

		((Main)presenter.activity).startProjectActivity(AddBilling.class, 2);
	}
}
