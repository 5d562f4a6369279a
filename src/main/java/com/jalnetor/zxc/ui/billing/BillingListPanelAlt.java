package com.jalnetor.zxc.ui.billing;

import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.beans.BillingListItem;
import com.jalnetor.zxc.db.AccountingDao;

import java.util.ArrayList;
import java.util.List;

public final class BillingListPanelAlt {
	public AccountingDao db;
	public boolean expanded = true;
	ListView listView;
	TextView totalView, incomeView, outView;
	List<BillingListItem> items;
	BaseActivity activity;
	public BillingListPanelAlt(final BaseActivity activity) {
		this.activity = activity;
	}
	/**
	 * Returns a new list with only the items whose income or out is non-zero. A null or empty
	 * input gives an empty list, never null. Each item's income and out must be non-null.
	 */
	static List<BillingListItem> filterNonZero(
			final List<BillingListItem> allItems) {
		List<BillingListItem> zeroFilteredList = new ArrayList<BillingListItem>();
		if (allItems != null && allItems.size() > 0) {
			for (int i = 0; i < allItems.size(); i++) {
				if (allItems.get(i).getIncome().doubleValue() != 0
						|| allItems.get(i).getOut().doubleValue() != 0)
					zeroFilteredList.add(allItems.get(i));
			}
		}
		return zeroFilteredList;
	}
}
