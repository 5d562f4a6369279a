/*
 * Plain holder for the by-category budget page's views, data sources, loaded items and running
 * totals. Only the activity is set here. Every other field except the totals and showEmpty starts
 * null and is left for package code to fill.
 */
package com.jalnetor.zxc.ui.budget;

import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.beans.BudgetListItem;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.account.ui.BaseActivity;

import java.util.List;

/**
 * Holds the state of the by-category list page. Both totals start at zero and showEmpty starts true.
 */
public final class BudgetCategoryHelper {
	List<BudgetListItem> items;
	ProjectRepository dao;
	BudgetDao dbHelper;
	ListView listView;
	TextView summaryView, titleView, amountView;
	BaseActivity activity;
	Double totalExpense = Double.valueOf(0), totalIncome = Double.valueOf(0);
	public boolean showEmpty = true;
	
	public BudgetCategoryHelper(BaseActivity activity) {
		this.activity = activity;
	}
}
