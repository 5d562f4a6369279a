/*
 * Updates a budget option row when an option is picked: the selected position indexes the label
 * array, and the row's icon becomes visible with that label shown.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.zxc.callback.SelectionListener;

/**
 * 预算选项选择回调
 */
final class BudgetOptionCallback implements SelectionListener {
	final ProjectBudget budget;
	private final ImageView optionIcon;
	private final TextView optionText;
	private final String[] optionLabels;

	BudgetOptionCallback(final ProjectBudget budget, final ImageView iconView,
			final TextView textView, final String[] budgetOptions) {
		this.budget = budget;
		this.optionIcon = iconView;
		this.optionText = textView;
		this.optionLabels = budgetOptions;
	}

	public final void onItemSelected(Object selection) {
		// The selection must be an Integer within optionLabels' bounds, or the cast or the array
		// index throws.
		int position = ((Integer) selection).intValue();
		this.optionIcon.setVisibility(View.VISIBLE);
		this.optionText.setText(this.optionLabels[position]);
	}

	/**
	 * Deselecting leaves the icon and label as they are.
	 */
	public final void onItemDeselected(Object selection) {
	}
	
	public final void onItemChecked(boolean checked, Object item) {
		// nothing
	}
}
