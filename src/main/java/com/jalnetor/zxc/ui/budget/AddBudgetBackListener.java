/*
 * Backs the on-screen back button of AddBudget. A blocking dialog asks whether to leave unsaved
 * edits, and the screen finishes only if the user confirms.
 */
package com.jalnetor.zxc.ui.budget;

import android.view.View;

import com.jalnetor.zxc.ui.component.BlockingConfirm;

final class AddBudgetBackListener implements View.OnClickListener {
	final AddBudget budget;

	AddBudgetBackListener(final AddBudget budget) {
		this.budget = budget;
	}

	@Override
	public final void onClick(final View v) {
		BlockingConfirm dialog = new BlockingConfirm();
		boolean hasConfirmed = dialog.confirm(budget, "编辑状态尚未保存，是否确认退出？");
		if (hasConfirmed) {
			budget.finish();
		}
	}
}
