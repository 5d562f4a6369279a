/*
 * Bare state holder for a billing list: its DAO, list view, total, income and out views, loaded
 * items and owning activity, all filled in by outside code.
 */
package com.jalnetor.zxc.ui.billing;

import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.beans.BillingListItem;
import com.jalnetor.zxc.db.AccountingDao;

import java.util.List;

public final class BillingListHolder {
	public AccountingDao db;
	public boolean expanded = true;
	ListView listView;
	TextView totalView, incomeView, outView;
	List<BillingListItem> items;
	BaseActivity activity;

	public BillingListHolder(final BaseActivity activity) {
		this.activity = activity;
	}
}
