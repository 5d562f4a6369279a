/*
 * Minus-button handler that lowers the whole number in AddBudget's count field by one. Blank text
 * is left untouched.
 */
package com.jalnetor.zxc.ui.budget;

import android.view.View;

import com.jalnetor.zxc.common.FormatUtils;

final class DecrementCountListener implements View.OnClickListener {
	final AddBudget activity;
	DecrementCountListener(AddBudget activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!FormatUtils.isBlank(activity.countInput.getText().toString())) {
			Integer c = FormatUtils.parseIntSafe(activity.countInput.getText().toString());
			// Stops at zero, so 0 is written back as 0. A negative value is also written back
			// unchanged.
			if (c > 0) {
				c--;
			}
			activity.countInput.setText(c.toString());
		}
	}
}
