/*
 * Shows billing summaries on three swipeable pages that share one set of totals. runInBackground
 * recomputes total income, expense and balance, then rebuilds the list for the requested tab only.
 * handleMessage receives the same index back. It installs a fresh adapter, updates the empty view
 * and the three total labels, and clears the application's accounting update flag. Each page's
 * expanded flag is cleared once drawn. refreshCurrentTab sets the flags again and reloads the
 * visible page, both after a successful child screen and on resume after the application was
 * paused.
 */
package com.jalnetor.zxc.ui.billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.beans.BillingListItem;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.comparator.BillingListItemComparator;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.BillingAdapter;
import com.jalnetor.zxc.common.CollectionUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.AccountingDao;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.widget.ScrollLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Three pages are picked by tab index: 0 is phaseTab (phase summaries), 1 is monthTab (monthly
 * totals) and 2 is budgetItemTab (budget-item summaries). runTask passes the index to runInBackground,
 * whose return value picks the page that handleMessage rebuilds.
 */
public class Billing extends BaseActivity {
	BillingListPanel phaseTab;
	BillingListHolder monthTab;
	BillingListPanel budgetItemTab;
	/**
	 * Index of the visible page; in this class it changes only in moveTabIndicator, and only when
	 * the page actually changes.
	 */
	int currentTab = 0;
	/**
	 * Screen x and width of the indicator, measured lazily; zero means not yet measured.
	 */
	int tabLeft = 0;
	int tabWidth = 0;
	private ProjectRepository billingDao;
	/**
	 * Written by runInBackground and read by handleMessage, so all three pages show the same
	 * totals.
	 */
	private Double balance = 0.0;
	private Double totalIncome = 0.0;
	private Double totalExpense = 0.0;
	private TextView emptyView;

	/**
	 * The empty text shows only when the page just drawn has zero items.
	 */
	private void setEmptyViewVisible(int count) {
		if (count != 0) {
			this.emptyView.setVisibility(View.GONE);
			return;
		}
		this.emptyView.setVisibility(View.VISIBLE);
	}

	// Slides the tab indicator from one tab position to another.
	void moveTabIndicator(int from, int to) {
		// The indicator may not be laid out on the first call. A zero position or width leaves the
		// field at zero, so the next call measures again.
		if (this.tabLeft == 0 || this.tabWidth == 0) {
			int[] location = new int[2];
			View indicator = findViewById(R.id.billing_head_cursor);
			indicator.getLocationOnScreen(location);
			if (location[0] != 0) {
				this.tabLeft = location[0];
			}
			this.tabWidth = indicator.getMeasuredWidth();
		}
		if (from != to) {
			// Moves by whole tab widths from the start position: with width 120, going from tab 0
			// to tab 2 slides from 0 to 240 pixels. Fill-after keeps the indicator where it stops.
			Animation animation = new TranslateAnimation(this.tabWidth * from, this.tabWidth * to, 0.0F, 0.0F);
			this.currentTab = to;
			animation.setFillAfter(true);
			animation.setDuration(300L);
			findViewById(R.id.billing_head_cursor).startAnimation(animation);
		}
	}

	private void refreshCurrentTab() {
		// All three flags are set so every page reloads when next shown. The checks below then
		// pass for tab 0, 1 or 2, so the visible page reloads at once.
		this.phaseTab.expanded = true;
		this.budgetItemTab.expanded = true;
		this.monthTab.expanded = true;
		if (this.currentTab == 1 && this.monthTab.expanded) {
			runTask(new Object[] { Integer.valueOf(this.currentTab) });
		} else if (this.currentTab == 0 && this.phaseTab.expanded) {
			runTask(new Object[] { Integer.valueOf(this.currentTab) });
		} else {
			if (this.currentTab == 2 && this.budgetItemTab.expanded) {
				runTask(new Object[] { Integer.valueOf(this.currentTab) });
			}
		}
	}

	@Override
	public final void handleMessage(Object result) {
		BillingAdapter billingAdapter;
		if (result != null) {
			// The result is the Integer index from runInBackground. A null result skips drawing
			// but still clears the update flag below.
			int flag = ((Integer) result).intValue();
			if (flag == 1) {
				billingAdapter = new BillingAdapter(
						this.monthTab.activity, this.monthTab.items);
				// The month page uses BillingItemSelectListener; the other two pages use
				// BillingListItemCallback.
				billingAdapter.setListener(
						new BillingItemSelectListener(this.monthTab));
				this.monthTab.listView.setAdapter(billingAdapter);
				this.monthTab.expanded = false;
				setEmptyViewVisible(this.monthTab.items.size());
				// On every page incomeView gets the balance, outView the total expense and
				// totalView the total income.
				this.monthTab.incomeView.setText(FormatUtils
						.formatThousands(this.balance.doubleValue()));
				this.monthTab.outView.setText(FormatUtils
						.formatThousands(this.totalExpense.doubleValue()));
				this.monthTab.totalView.setText(FormatUtils
						.formatThousands(this.totalIncome.doubleValue()));
			}
			if (flag == 0) {
				billingAdapter = new BillingAdapter(
						this.phaseTab.activity, this.phaseTab.items);
				billingAdapter.setListener(
						new BillingListItemCallback(this.phaseTab));
				this.phaseTab.listView.setAdapter(billingAdapter);
				this.phaseTab.expanded = false;
				setEmptyViewVisible(this.phaseTab.items.size());
				this.phaseTab.incomeView
						.setText(FormatUtils.formatThousands(this.balance.doubleValue()));
				this.phaseTab.outView.setText(FormatUtils
						.formatThousands(this.totalExpense.doubleValue()));
				this.phaseTab.totalView.setText(FormatUtils
						.formatThousands(this.totalIncome.doubleValue()));
			}
			if (flag == 2) {
				billingAdapter = new BillingAdapter(this.budgetItemTab.activity,
						this.budgetItemTab.items);
				billingAdapter.setListener(new BillingListItemCallback(this.budgetItemTab));
				this.budgetItemTab.listView.setAdapter(billingAdapter);
				this.budgetItemTab.expanded = false;
				setEmptyViewVisible(this.budgetItemTab.items.size());
				this.budgetItemTab.incomeView.setText(FormatUtils
						.formatThousands(this.balance.doubleValue()));
				this.budgetItemTab.outView.setText(FormatUtils
						.formatThousands(this.totalExpense.doubleValue()));
				this.budgetItemTab.totalView.setText(FormatUtils
						.formatThousands(this.totalIncome.doubleValue()));
			}
		}
		((ZXApplication) getApplication()).clearUpdateFlag(Constants.BEAN_TYPE_ACCTOUNTING, getHelper());
	}

	@Override
	public final Object runInBackground(Object... data) {
		// The repository is created on first use and reused afterwards.
		if (this.billingDao == null) {
			this.billingDao = new ProjectRepository(getHelper());
		}
		this.totalIncome = this.billingDao.sumIncome();
		this.totalExpense = this.billingDao.sumExpense();
		// Balance is income minus expense: 500 in and 320 out give 180.
		this.balance = new Double(this.totalIncome
				- this.totalExpense);
		// With no index argument no list is rebuilt and tab 0 is returned.
		int tab = 0;
		Log.i("Billing", "do async task");
		if (data != null && data.length > 0) {
			tab = ((Integer) data[0]).intValue();
			List items;
			Collection hashValues;
			// Groups entries by formatted year-month. Each group's id is the index of its month's
			// first entry, and an amount adds to income for type 0 and to out otherwise. For
			// example, 100 in and 40 out in one month give one item with income 100 and out 40.
			if (tab == 1) {
				if (this.monthTab.db == null) {
					this.monthTab.db = new AccountingDao(
							this.monthTab.activity.getHelper());
				}
				items = this.monthTab.db.queryAll();
				// Stays an empty list when the query returns null or no rows, so the month page
				// shows the empty view.
				hashValues = new ArrayList();
				if (items != null) {
					HashMap map = new HashMap();
					for (int i = 0; i < items.size(); i++) {
						IzxAccounting accounting = (IzxAccounting) items.get(i);
						String month = FormatUtils
								.formatYearMonth(accounting.getCompletedAt());
						BillingListItem alias;
						if (map.containsKey(month)) {
							alias = (BillingListItem) map.get(month);
							if (accounting.getType() == 0) {
								alias.setIncome(alias.getIncome() + accounting.getAmount());
							} else {
								alias.setOut(alias.getOut() + accounting.getAmount());
							}
						} else {
							alias = new BillingListItem();
							alias.setId((long) i);
							alias.setIncome(0d);
							alias.setOut(0d);
							alias.setType(1);
							if (accounting.getType() == 0) {
								alias.setIncome(alias.getIncome() + accounting.getAmount());
							} else {
								alias.setOut(alias.getOut() + accounting.getAmount());
							}
							alias.setItemTitle(month);
							map.put(month, alias);
						}
					}
					// Groups are ordered by BillingListItemComparator before display.
					if (map.size() > 0) {
						hashValues = CollectionUtils
								.toList(map.values());
						Collections.sort((List) hashValues,
								new BillingListItemComparator());
					}
				}
				this.monthTab.items = (List) hashValues;
			}
			if (tab == 0) {
				if (this.phaseTab.db == null) {
					this.phaseTab.db = new AccountingDao(this.phaseTab.activity.getHelper());
				}
				// The phase and budget pages take the DAO summaries through
				// BillingListPanel.filterNonZero.
				this.phaseTab.items = BillingListPanel.filterNonZero(this.phaseTab.db
						.summarizeByPhase());
			}
			if (tab == 2) {
				if (this.budgetItemTab.db == null) {
					this.budgetItemTab.db = new AccountingDao(this.budgetItemTab.activity.getHelper());
				}
				budgetItemTab.items = BillingListPanel.filterNonZero(this.budgetItemTab.db
						.summarizeByBudgetItem());
			}
		}
		return tab;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from a child screen triggers a reload.
		if (resultCode == RESULT_OK) {
			refreshCurrentTab();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing);
		// Each tab object holds its own list and total views, looked up through the activity.
		this.phaseTab = new BillingListPanel(this);
		this.monthTab = new BillingListHolder(this);
		this.budgetItemTab = new BillingListPanel(this);
		this.phaseTab.listView = (ListView) this.phaseTab.activity.findViewById(R.id.lv_result);
		this.phaseTab.incomeView = (TextView) this.phaseTab.activity.findViewById(R.id.tv_in);
		this.phaseTab.outView = (TextView) this.phaseTab.activity.findViewById(R.id.tv_out);
		this.phaseTab.totalView = (TextView) this.phaseTab.activity.findViewById(R.id.tv_total);
		this.monthTab.listView = (ListView) this.monthTab.activity.findViewById(R.id.lv_detail);
		this.monthTab.incomeView = (TextView) this.monthTab.activity.findViewById(R.id.tv_in_detail);
		this.monthTab.outView = (TextView) this.monthTab.activity.findViewById(R.id.tv_out_detail);
		this.monthTab.totalView = (TextView) this.monthTab.activity.findViewById(R.id.tv_total_detail);
		this.budgetItemTab.listView = (ListView) this.budgetItemTab.activity.findViewById(R.id.lv_result_income);
		this.budgetItemTab.incomeView = (TextView) this.budgetItemTab.activity.findViewById(R.id.tv_in_income);
		this.budgetItemTab.outView = (TextView) this.budgetItemTab.activity.findViewById(R.id.tv_out_income);
		this.budgetItemTab.totalView = (TextView) this.budgetItemTab.activity.findViewById(R.id.tv_total_income);
		ScrollLayout scrollLayout = (ScrollLayout) findViewById(R.id.scroll_block);
		// Swipes and the three tab buttons both switch pages through the scroll layout.
		scrollLayout.setOnPageChangeListener(new PageSwitchListener(this));
		((View) findViewById(R.id.tab_payment)).setOnClickListener(new FirstTabClickListener(this, scrollLayout));
		((View) findViewById(R.id.tab_income)).setOnClickListener(new SecondTabClickListener(this, scrollLayout));
		((View) findViewById(R.id.tab_budget)).setOnClickListener(new ThirdTabClickListener(this, scrollLayout));
		((View) findViewById(R.id.image_controler)).setOnClickListener(new FinishClickListener(this));
		((View) findViewById(R.id.image_next)).setOnClickListener(new AddBillingLaunchListener(this));
		this.emptyView = (TextView) findViewById(R.id.tv_nothing);
		// The first load builds page 0, the phase summaries.
		runTask(new Object[] { Integer.valueOf(0) });
	}

	@Override
	public void onResume() {
		super.onResume();
		ZXApplication application = (ZXApplication) getApplication();
		// Reloads only when the application marked itself paused. Clearing the flag means one
		// pause gives one reload.
		if (application.isPaused) {
			application.isPaused = false;
			refreshCurrentTab();
		}
	}
}
