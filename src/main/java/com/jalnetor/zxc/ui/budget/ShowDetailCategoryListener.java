/*
 * On the detail screen the stage is already known, so only the cost-category dialog is shown, and
 * the pick goes to DetailCategorySelectListener.
 */
package com.jalnetor.zxc.ui.budget;

import android.app.AlertDialog;
import android.view.View;

final class ShowDetailCategoryListener implements View.OnClickListener {
	final BudgetDetail detail;
	ShowDetailCategoryListener(BudgetDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		// Same five entries in the same order as CategorySelectListener. The index sent as "type"
		// depends on this order.
		CharSequence[] clist = new CharSequence[]{ // 分类
			"人工费",
			"材料费",
			"家具",
			"家电",
			"其他"
		};
		AlertDialog.Builder dialog = new AlertDialog.Builder(detail);
		dialog.setSingleChoiceItems(clist, // 分类
				-1,
				new DetailCategorySelectListener(this)
		);
		dialog.create().show();
	}
}
