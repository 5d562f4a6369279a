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
 * Three pages are picked by tab index: 0 is allTab (phase summaries), 1 is expenseTab (monthly
 * totals) and 2 is incomeTab (budget-item summaries). runTask passes the index to runInBackground,
 * whose return value picks the page that handleMessage rebuilds.
 */
public class Billing extends BaseActivity {
	BillingListPanel allTab;
	BillingListHolder expenseTab;
	BillingListPanel incomeTab;
	int currentTab = 0;
	int tabLeft = 0;
	int tabWidth = 0;
	private ProjectRepository billingDao;
	private Double balance = 0.0;
	private Double totalIncome = 0.0;
	private Double totalExpense = 0.0;
	private TextView emptyView;

	/**
	 * One empty view is shared by all pages and reflects only the page loaded last.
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
		// Indicator position and width are measured once and then cached; if the screen x reads 0
		// it stays unset and measurement repeats on the next call.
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
			// Offsets are in whole tab widths: with width 120, a move from 0 to 2 slides from 0 to
			// 240 px. Fill-after keeps the indicator where it stops.
			Animation animation = new TranslateAnimation(this.tabWidth * from, this.tabWidth * to, 0.0F, 0.0F);
			this.currentTab = to;
			animation.setFillAfter(true);
			animation.setDuration(300L);
			findViewById(R.id.billing_head_cursor).startAnimation(animation);
		}
	}

	private void refreshCurrentTab() {
		// The flags are forced true, so only currentTab decides which page reloads; handleMessage
		// clears that page's flag after the rebuild.
		this.allTab.expanded = true;
		this.incomeTab.expanded = true;
		this.expenseTab.expanded = true;
		if (this.currentTab == 1 && this.expenseTab.expanded) {
			runTask(new Object[] { Integer.valueOf(this.currentTab) });
		} else if (this.currentTab == 0 && this.allTab.expanded) {
			runTask(new Object[] { Integer.valueOf(this.currentTab) });
		} else {
			if (this.currentTab == 2 && this.incomeTab.expanded) {
				runTask(new Object[] { Integer.valueOf(this.currentTab) });
			}
		}
	}

	@Override
	public final void handleMessage(Object result) {
		BillingAdapter billingAdapter;
		if (result != null) {
			int flag = ((Integer) result).intValue();
			if (flag == 1) {
				billingAdapter = new BillingAdapter(
						this.expenseTab.activity, this.expenseTab.items);
				billingAdapter.setListener(
						new BillingItemSelectListener(this.expenseTab));
				this.expenseTab.listView.setAdapter(billingAdapter);
				this.expenseTab.expanded = false;
				setEmptyViewVisible(this.expenseTab.items.size());
				this.expenseTab.incomeView.setText(FormatUtils
						.formatThousands(this.balance.doubleValue()));
				this.expenseTab.outView.setText(FormatUtils
						.formatThousands(this.totalExpense.doubleValue()));
				this.expenseTab.totalView.setText(FormatUtils
						.formatThousands(this.totalIncome.doubleValue()));
			}
			if (flag == 0) {
				billingAdapter = new BillingAdapter(
						this.allTab.activity, this.allTab.items);
				billingAdapter.setListener(
						new BillingListItemCallback(this.allTab));
				this.allTab.listView.setAdapter(billingAdapter);
				this.allTab.expanded = false;
				setEmptyViewVisible(this.allTab.items.size());
				this.allTab.incomeView
						.setText(FormatUtils.formatThousands(this.balance.doubleValue()));
				this.allTab.outView.setText(FormatUtils
						.formatThousands(this.totalExpense.doubleValue()));
				this.allTab.totalView.setText(FormatUtils
						.formatThousands(this.totalIncome.doubleValue()));
			}
			if (flag == 2) {
				billingAdapter = new BillingAdapter(this.incomeTab.activity,
						this.incomeTab.items);
				billingAdapter.setListener(new BillingListItemCallback(this.incomeTab));
				this.incomeTab.listView.setAdapter(billingAdapter);
				this.incomeTab.expanded = false;
				setEmptyViewVisible(this.incomeTab.items.size());
				this.incomeTab.incomeView.setText(FormatUtils
						.formatThousands(this.balance.doubleValue()));
				this.incomeTab.outView.setText(FormatUtils
						.formatThousands(this.totalExpense.doubleValue()));
				this.incomeTab.totalView.setText(FormatUtils
						.formatThousands(this.totalIncome.doubleValue()));
			}
		}
		((ZXApplication) getApplication()).clearUpdateFlag(Constants.BEAN_TYPE_ACCTOUNTING, getHelper());
	}

	@Override
	public final Object runInBackground(Object... data) {
		// DAOs are created on first use and kept for later loads.
		if (this.billingDao == null) {
			this.billingDao = new ProjectRepository(getHelper());
		}
		// Totals are recomputed on every call, whatever tab is asked for: income 5000 and expense
		// 1200 give a balance of 3800.
		this.totalIncome = this.billingDao.sumIncome();
		this.totalExpense = this.billingDao.sumExpense();
		this.balance = new Double(this.totalIncome
				- this.totalExpense);
		int tab = 0;
		Log.i("Billing", "do async task");
		// With no argument no page data loads, yet 0 is returned, so page 0 is rebuilt from its
		// current items.
		if (data != null && data.length > 0) {
			tab = ((Integer) data[0]).intValue();
			List items;
			Collection hashValues;
			if (tab == 1) {
				if (this.expenseTab.db == null) {
					this.expenseTab.db = new AccountingDao(
							this.expenseTab.activity.getHelper());
				}
				items = this.expenseTab.db.queryAll();
				hashValues = new ArrayList();
				if (items != null) {
					// Entries are grouped by the year-month of completedAt. Type 0 adds to that
					// month's income and any other type to its out, e.g. 100 in and 30 out give
					// income 100 and out 30. A month's id is the index of its first entry.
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
					// Months are sorted with BillingListItemComparator; a null or empty query
					// leaves an empty list, so items is never null here.
					if (map.size() > 0) {
						hashValues = CollectionUtils
								.toList(map.values());
						Collections.sort((List) hashValues,
								new BillingListItemComparator());
					}
				}
				this.expenseTab.items = (List) hashValues;
			}
			if (tab == 0) {
				if (this.allTab.db == null) {
					this.allTab.db = new AccountingDao(this.allTab.activity.getHelper());
				}
				this.allTab.items = BillingListPanel.filterNonZero(this.allTab.db
						.summarizeByPhase());
			}
			if (tab == 2) {
				if (this.incomeTab.db == null) {
					this.incomeTab.db = new AccountingDao(this.incomeTab.activity.getHelper());
				}
				incomeTab.items = BillingListPanel.filterNonZero(this.incomeTab.db
						.summarizeByBudgetItem());
			}
		}
		return tab;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result from a launched screen reloads the visible page.
		if (resultCode == RESULT_OK) {
			refreshCurrentTab();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing);
		this.allTab = new BillingListPanel(this);
		this.expenseTab = new BillingListHolder(this);
		this.incomeTab = new BillingListPanel(this);
		this.allTab.listView = (ListView) this.allTab.activity.findViewById(R.id.lv_result);
		this.allTab.incomeView = (TextView) this.allTab.activity.findViewById(R.id.tv_in);
		this.allTab.outView = (TextView) this.allTab.activity.findViewById(R.id.tv_out);
		this.allTab.totalView = (TextView) this.allTab.activity.findViewById(R.id.tv_total);
		this.expenseTab.listView = (ListView) this.expenseTab.activity.findViewById(R.id.lv_detail);
		this.expenseTab.incomeView = (TextView) this.expenseTab.activity.findViewById(R.id.tv_in_detail);
		this.expenseTab.outView = (TextView) this.expenseTab.activity.findViewById(R.id.tv_out_detail);
		this.expenseTab.totalView = (TextView) this.expenseTab.activity.findViewById(R.id.tv_total_detail);
		this.incomeTab.listView = (ListView) this.incomeTab.activity.findViewById(R.id.lv_result_income);
		this.incomeTab.incomeView = (TextView) this.incomeTab.activity.findViewById(R.id.tv_in_income);
		this.incomeTab.outView = (TextView) this.incomeTab.activity.findViewById(R.id.tv_out_income);
		this.incomeTab.totalView = (TextView) this.incomeTab.activity.findViewById(R.id.tv_total_income);
		ScrollLayout scrollLayout = (ScrollLayout) findViewById(R.id.scroll_block);
		scrollLayout.setOnPageChangeListener(new PageSwitchListener(this));
		((View) findViewById(R.id.tab_payment)).setOnClickListener(new FirstTabClickListener(this, scrollLayout));
		((View) findViewById(R.id.tab_income)).setOnClickListener(new SecondTabClickListener(this, scrollLayout));
		((View) findViewById(R.id.tab_budget)).setOnClickListener(new ThirdTabClickListener(this, scrollLayout));
		((View) findViewById(R.id.image_controler)).setOnClickListener(new FinishClickListener(this));
		((View) findViewById(R.id.image_next)).setOnClickListener(new AddBillingLaunchListener(this));
		this.emptyView = (TextView) findViewById(R.id.tv_nothing);
		// The first load fills page 0 only.
		runTask(new Object[] { Integer.valueOf(0) });
	}

	@Override
	public void onResume() {
		super.onResume();
		ZXApplication application = (ZXApplication) getApplication();
		// Reload happens only when the application's isPaused flag is set; clearing it first
		// limits this to one reload.
		if (application.isPaused) {
			application.isPaused = false;
			refreshCurrentTab();
		}
	}
}
