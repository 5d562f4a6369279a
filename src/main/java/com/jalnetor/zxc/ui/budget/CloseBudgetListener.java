/*
 * Click handler that finishes the Budget activity passed in at construction.
 */
package com.jalnetor.zxc.ui.budget;

import android.view.View;

final class CloseBudgetListener implements View.OnClickListener {
	final Budget budget;
	CloseBudgetListener(Budget budget) {
		this.budget = budget;
	}
	
	@Override
	public void onClick(View v) {
		budget.finish();
	}
}
