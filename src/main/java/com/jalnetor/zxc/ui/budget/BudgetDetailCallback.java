/*
 * Selection listener for the BudgetDetail list. A select shows the item's subject as a tip, and a
 * deselect loads that budget record and opens the bottom menu.
 */
package com.jalnetor.zxc.ui.budget;

import com.jalnetor.beans.BudgetDetailListItem;
import com.jalnetor.zxc.callback.SelectionListener;

/**
 * 记一笔列表监听器
 * 
 */
final class BudgetDetailCallback implements SelectionListener {
	final BudgetDetail detail;
	BudgetDetailCallback(BudgetDetail budgetDetail) {
		this.detail = budgetDetail;
	}
	
	@Override
	public void onItemSelected(Object record) {
		detail.showTip(((BudgetDetailListItem) record).getSubject());
	}

	@Override
	public void onItemDeselected(Object record) {
		// The record is fetched again from dbHelper by the list item's id, and it is stored on
		// BudgetDetail before showBottomMenu runs.
		detail.budgetItem = detail.dbHelper.getBudget(((BudgetDetailListItem) record).getId());
		detail.showBottomMenu();
	}
	
	@Override
	public void onItemChecked(boolean isChecked, Object record) {}
}
