/*
 * Text watcher that calls AddBudget.updateAmount after every change to the field it is attached
 * to. It does the same as AddBudgetInputWatcher.
 */
package com.jalnetor.zxc.ui.budget;

import android.text.Editable;
import android.text.TextWatcher;

final class AddBudgetTextWatcher implements TextWatcher {
	final AddBudget activity;
	AddBudgetTextWatcher(AddBudget activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// Only the after-change hook does work, so the amount is computed from the finished text
		// and not from a partial edit.
		AddBudget.updateAmount(activity);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}// unused
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}// unused
}
