/*
 * Cost-category dialog handler in the Budget screen's two-dialog chain. It closes the dialog and
 * starts AddBudget for a result, sending the picked index as "type" and the stage id fixed at
 * construction as "phaseId".
 */
package com.jalnetor.zxc.ui.budget;

import android.content.DialogInterface;
import android.content.Intent;

final class AddBudgetLaunchListener implements DialogInterface.OnClickListener {
	final CategorySelectListener parent;
	private final Long phaseId;
	AddBudgetLaunchListener(CategorySelectListener parent, final Long phaseId) {
		this.parent = parent;
		this.phaseId = phaseId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int categoryIndex) {
		dialog.dismiss();
		// The Budget activity two steps up (parent.parent.budget) is the Intent's context and also
		// the caller, so its onActivityResult receives request code 0.
		Intent it = new Intent(parent.parent.budget, AddBudget.class);
		it.putExtra("type", categoryIndex);
		it.putExtra("phaseId", phaseId);
		parent.parent.budget.startActivityForResult(it, 0);
	}
}
