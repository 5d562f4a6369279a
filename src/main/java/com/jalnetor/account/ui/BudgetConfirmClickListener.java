/*
 * Handles the budget prompt's create button: it stores whether to remember this choice, starts
 * project setup, then closes the prompt.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.jalnetor.zxc.common.FileUtils;

final class BudgetConfirmClickListener implements View.OnClickListener {
	private final CheckBox checkBox;
	private final PopupWindow popupWindow;
	final MainPanel panel;

	BudgetConfirmClickListener(MainPanel mainPanel, CheckBox checkBox, PopupWindow popupWindow) {
		this.panel = mainPanel;
		this.checkBox = checkBox;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		// Checked saves 1, which makes ensureBudgetSet go straight to project setup next time;
		// unchecked saves 0, so the prompt shows again.
		if (this.checkBox.isChecked())
			FileUtils.putIntPref("MAIN_ACTIVE_BUDGET_SAVE_KEY", 1, this.panel.host);
		else
			FileUtils.putIntPref("MAIN_ACTIVE_BUDGET_SAVE_KEY", 0, this.panel.host);
		this.panel.startProjectSetup();
		this.popupWindow.dismiss();
	}
}
