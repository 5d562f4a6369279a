/*
 * Holds one day's accounting entries for a screen. loadData queries them through an AccountingDao
 * built from the activity's helper, and bindList wraps them in a new AccountingAdapter on
 * listView. Callers set date and listView, then call loadData before bindList. Each loadData
 * replaces the previous list, so a later bindList shows the latest query.
 */
package com.jalnetor.zxc.ui.diary;

import android.widget.ListView;

import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.zxc.adapter.AccountingAdapter;
import com.jalnetor.zxc.db.AccountingDao;
import com.jalnetor.account.ui.BaseActivity;

import java.util.List;

/**
 * Loads one day's accounting entries and shows them in listView. Set date and listView before use.
 */
public final class DiaryBillingPresenter {
	BaseActivity		activity;
	ListView				listView;
	public String						date;
	private List<IzxAccounting>	accountings;

	/**
	 * Created lazily, so the activity's helper is first used when data is loaded rather than at
	 * construction.
	 */
	private AccountingDao			accountingDao;

	public DiaryBillingPresenter(BaseActivity ctx) {
		this.activity = ctx;
	}

	/**
	 * The DAO is created on first load and reused after that. If date is unset, queryByDay gets
	 * null.
	 */
	public final void loadData() {
		if (accountingDao == null) {
			accountingDao = new AccountingDao(activity.getHelper());
		}
		accountings = accountingDao.queryByDay(date);
	}

	/**
	 * Call after loadData. Before it, accountings is still null when handed to the adapter.
	 */
	public final void bindList() {
		AccountingAdapter adapter = new AccountingAdapter(this.activity, accountings);
		this.listView.setAdapter(adapter);
	}
}
