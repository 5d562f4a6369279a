/*
 * Opens the first dialog of the Budget screen's chain, listing RenovationData.stageNames with
 * nothing preselected. The pick goes to CategorySelectListener, which then asks for the cost
 * category.
 */
package com.jalnetor.zxc.ui.budget;

import android.app.AlertDialog;
import android.view.View;

import com.jalnetor.renovation.util.RenovationData;

final class ShowCategoryListener implements View.OnClickListener {
	final Budget budget;
	ShowCategoryListener(Budget budget) {
		this.budget = budget;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(budget);
		dialog.setSingleChoiceItems(RenovationData.stageNames,
				-1,
				new CategorySelectListener(this)
		);
		dialog.create().show();
	}
}
