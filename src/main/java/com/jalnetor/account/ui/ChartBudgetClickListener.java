/*
 * Click handler for the finance chart's budget entry. It asks the host Main whether a budget is
 * set and, if so, starts the Budget activity from the presenter's activity.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.view.View;

import com.jalnetor.zxc.ui.budget.Budget;

final class ChartBudgetClickListener implements View.OnClickListener {

	/**
	 * The presenter's activity is read at each click, so the cast to Main applies to whatever
	 * activity it holds then.
	 */
	final FinanceChartPresenter presenter;
	ChartBudgetClickListener(final FinanceChartPresenter presenter) {

		this.presenter = presenter;
	}
	
	@Override
	public final void onClick(final View v) {

		// Budget opens only when ensureBudgetSet returns true; otherwise the click does nothing.
		if(((Main)presenter.activity).ensureBudgetSet()) {
			Intent intent = new Intent(presenter.activity, Budget.class);
			presenter.activity.startActivity(intent);
		}
	}
}
