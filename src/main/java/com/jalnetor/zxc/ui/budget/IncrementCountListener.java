/*
 * Plus-button handler that raises the whole number in AddBudget's count field by one. While the
 * field is blank, the button does nothing.
 */
package com.jalnetor.zxc.ui.budget;

import android.view.View;

import com.jalnetor.zxc.common.FormatUtils;

final class IncrementCountListener implements View.OnClickListener {
	final AddBudget activity;
	IncrementCountListener(AddBudget activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!FormatUtils.isBlank(activity.countInput.getText().toString())) {
			Integer c = FormatUtils.parseIntSafe(activity.countInput.getText().toString());
			// There is no upper bound: at Integer.MAX_VALUE the addition wraps to
			// Integer.MIN_VALUE.
			c = Integer.valueOf(c) + 1;
			activity.countInput.setText(c.toString());
		}
	}
}
