/*
 * Opens the budget screen only when ensureBudgetSet returns true; on false, that method has
 * already started project setup or shown the budget prompt.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.budget.Budget;

final class BudgetClickListener implements View.OnClickListener {
	final MainPanel panel;

	BudgetClickListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		if (this.panel.ensureBudgetSet())
			((Main) this.panel.host).startProjectActivity(Budget.class, 0);
	}
}
