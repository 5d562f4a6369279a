package com.jalnetor.zxc.ui.project;

import android.view.View;

/**
 * 保存预算数据事件
 */
final class SaveBudgetListener implements View.OnClickListener {
	final ProjectBudget budget;

	SaveBudgetListener(ProjectBudget budget) {
		this.budget = budget;
	}

	/**
	 * Delegates to saveBudget; the screen is not finished here.
	 */
	public final void onClick(View v) {
		this.budget.saveBudget();
	}
}
