/*
 * Category-dialog handler for the detail screen. It dismisses the dialog and starts AddBudget for
 * a result, with the picked index as "type" and the detail screen's phaseId.
 */
package com.jalnetor.zxc.ui.budget;

import android.content.DialogInterface;
import android.content.Intent;

final class DetailCategorySelectListener implements DialogInterface.OnClickListener {
	final ShowDetailCategoryListener parent;
	DetailCategorySelectListener(ShowDetailCategoryListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int categoryIndex) {
		dialog.dismiss();
		Intent it = new Intent(parent.detail, AddBudget.class);
		it.putExtra("type", categoryIndex);
		// phaseId is read from BudgetDetail at click time, not when the dialog was built.
		it.putExtra("phaseId", parent.detail.phaseId);
		parent.detail.startActivityForResult(it, 0);
	}
}
