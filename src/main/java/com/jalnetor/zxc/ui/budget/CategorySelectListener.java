/*
 * Second step of the Budget screen's dialog chain. After a stage is picked, it shows the five cost
 * categories and hands both choices to AddBudgetLaunchListener.
 */
package com.jalnetor.zxc.ui.budget;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class CategorySelectListener implements DialogInterface.OnClickListener {
	final ShowCategoryListener parent;
	CategorySelectListener(ShowCategoryListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int phaseKey) {
		dialog.dismiss();
		
		// Stage ids are the list index plus one: picking the first stage (index 0) gives phaseId
		// 1.
		final Long phaseId = Long.valueOf(phaseKey + 1);
		CharSequence[] clist = { // 分类
				"人工费",
				"材料费",
				"家具",
				"家电",
				"其他"
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(parent.budget);
		// A checked index of -1 opens the list with no row preselected.
		builder.setSingleChoiceItems(clist, // 分类
				-1,
				new AddBudgetLaunchListener(this, phaseId)
		);
		builder.create().show();
	}
}
