/*
 * Wired to the budget prompt's cancel button: it closes the prompt and opens the budget screen
 * without storing any choice, so the prompt appears again on the next budget click.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.jalnetor.zxc.ui.budget.Budget;

final class BudgetPopupClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	final MainPanel panel;

	BudgetPopupClickListener(MainPanel panel, PopupWindow dialog) {
		this.panel = panel;
		this.popupWindow = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.popupWindow.dismiss();
		((Main) panel.host).startProjectActivity(Budget.class, 0);
	}
}
