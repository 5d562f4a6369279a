/*
 * Receives check changes on the budget prompt's save checkbox and acts on none of them; the create
 * and skip listeners read the box when clicked.
 */
package com.jalnetor.account.ui;

import android.widget.CompoundButton;

final class BudgetCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final MainPanel panel;

	BudgetCheckChangeListener(MainPanel mainPanel) {
		this.panel = mainPanel;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
	}
}
