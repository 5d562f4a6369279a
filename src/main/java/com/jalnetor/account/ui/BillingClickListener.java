/*
 * Click handler that starts the Billing activity from the finance chart presenter's activity,
 * passing no extras and expecting no result back.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.ui.billing.Billing;

final class BillingClickListener implements View.OnClickListener {

	final FinanceChartPresenter presenter;
	BillingClickListener(final FinanceChartPresenter presenter) {

		this.presenter = presenter;
	}
	
	@Override
	public final void onClick(final View v) {

		Intent intent = new Intent(presenter.activity, Billing.class);
		presenter.activity.startActivity(intent);
	}
}
