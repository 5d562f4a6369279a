/*
 * List listener for the budget overview. Selecting a non-null row opens BudgetDetail for that
 * stage, passing the row's type id as "phaseId" and its title as "phaseName". Check and deselect
 * events are ignored.
 */
package com.jalnetor.zxc.ui.budget;

import android.content.Intent;

import com.jalnetor.beans.BudgetListItem;
import com.jalnetor.zxc.callback.SelectionListener;

final class BudgetListCallback implements SelectionListener {
	final BudgetListHelper holder;
	BudgetListCallback(BudgetListHelper holder) {
		this.holder = holder;
	}
	
	@Override
	public void onItemSelected(Object item) {
		BudgetListItem bli = (BudgetListItem) item;
		// A null selection opens nothing.
		if (bli != null) {
			// startActivity is used here, not startActivityForResult, so the overview gets no
			// result back from BudgetDetail.
			Intent it = new Intent(holder.activity, BudgetDetail.class);
			it.putExtra("phaseId", bli.getTypeId()); // 阶段编号
			it.putExtra("phaseName", bli.getItemTitle()); // 阶段名称
			holder.activity.startActivity(it);
		}
	}
	
	@Override
	public void onItemChecked(boolean isChecked, Object listRecord) {
		// unused
	}
	
	@Override
	public void onItemDeselected(Object i) {
		// unused
	}
}
