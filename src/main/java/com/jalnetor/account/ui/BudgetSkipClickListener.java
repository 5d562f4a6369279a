/*
 * Handles the budget prompt's skip button: it records whether the skip is remembered, closes the
 * prompt and opens the budget screen.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.ui.budget.Budget;

final class BudgetSkipClickListener implements View.OnClickListener {
	private final CheckBox checkBox;
	private final PopupWindow popupWindow;
	final MainPanel panel;

	BudgetSkipClickListener(MainPanel panel, CheckBox checkBox, PopupWindow popupWindow) {
		this.panel = panel;
		this.checkBox = checkBox;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		// Checked saves 2, so ensureBudgetSet returns true next time and the budget opens with no
		// prompt; unchecked resets the value to 0.
		if (this.checkBox.isChecked())
			FileUtils.putIntPref("MAIN_ACTIVE_BUDGET_SAVE_KEY", 2, this.panel.host);
		else
			FileUtils.putIntPref("MAIN_ACTIVE_BUDGET_SAVE_KEY", 0, this.panel.host);
		this.popupWindow.dismiss();
		((Main) this.panel.host).startProjectActivity(Budget.class, 0);
	}
}
