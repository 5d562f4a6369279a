/*
 * Finishes the owning ProjectBudget activity when its close view is clicked.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

/**
 * 预算概算界面关闭事件
 */
final class CloseBudgetListener implements View.OnClickListener {
	final ProjectBudget budget;

	CloseBudgetListener(ProjectBudget budget) {
		this.budget = budget;
	}

	public final void onClick(View v) {
		this.budget.finish();
	}
}
