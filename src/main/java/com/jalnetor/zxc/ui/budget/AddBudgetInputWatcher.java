/*
 * Text watcher tied to one AddBudget activity. It calls AddBudget.updateAmount once the watched
 * field's text has changed.
 */
package com.jalnetor.zxc.ui.budget;

import android.text.Editable;
import android.text.TextWatcher;

final class AddBudgetInputWatcher implements TextWatcher {
	final AddBudget activity;
	AddBudgetInputWatcher(AddBudget activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// This callback runs after the edit is applied, so updateAmount reads the new text. The
		// other two callbacks do nothing.
		AddBudget.updateAmount(activity);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}// unused
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}// unused
}
