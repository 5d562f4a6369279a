/*
 * Click handler that finishes the BudgetDetail activity passed in at construction.
 */
package com.jalnetor.zxc.ui.budget;

import android.view.View;

final class CloseDetailListener implements View.OnClickListener {
	final BudgetDetail detail;
	CloseDetailListener(BudgetDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		detail.finish();
	}
}
