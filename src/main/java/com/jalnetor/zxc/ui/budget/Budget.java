/*
 * Shows budget items on two pages, each with an expense total, a negated balance and their sum.
 * Page 0 is loaded with getBudgetListItems(1) and page 1 with getBudgetListItems(2). The tab
 * buttons and the scroll layout get listeners built around this activity, and moveTabIndicator
 * slides the tab cursor. Loading goes through runTask: runInBackground fills a page's helper and
 * returns its page number, and handleMessage uses that number to fill the page's views. onResume
 * reloads the current page when the application's isFirstRun flag has been raised, which
 * BudgetDetail does after an edit or a delete.
 */
package com.jalnetor.zxc.ui.budget;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.zxc.R;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.BudgetListAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.widget.ScrollLayout;

public class Budget extends BaseActivity {
	private View addButton;
	BudgetListHelper firstPage;
	BudgetCategoryHelper secondPage;
	int currentPage = 0;
	/**
	 * The indicator's on-screen x position and its width. Both are measured lazily on the first
	 * move and kept once non-zero.
	 */
	int scrollOffset = 0;
	int pageWidth = 0;

	// Slides the tab indicator from one page position to another
	static void moveTabIndicator(final Budget budget, final int fromPage,
			final int toPage) {
		// A zero x position is not stored, so measuring is retried on the next move.
		if (budget.scrollOffset == 0 || budget.pageWidth == 0) {
			int[] location = new int[2];
			View tabIndicator = budget.findViewById(R.id.duration_head_cursor);
			tabIndicator.getLocationOnScreen(location);
			if (location[0] != 0) {
				budget.scrollOffset = location[0];
			}
			budget.pageWidth = tabIndicator.getMeasuredWidth();
		}
		if (fromPage != toPage) {
			// Example: with a width of 240, moving from page 0 to page 1 slides the cursor from 0
			// to 240 pixels, and fill-after keeps it there.
			Animation animation = new TranslateAnimation(budget.pageWidth * fromPage,
					budget.pageWidth * toPage, 0.0F, 0.0F);
			// currentPage changes only when the page actually changes.
			budget.currentPage = toPage;
			animation.setFillAfter(true);
			animation.setDuration(300L);
			budget.findViewById(R.id.duration_head_cursor).startAnimation(animation);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.budget);
		ScrollLayout ll = (ScrollLayout) findViewById(R.id.id_scrollLayout);
		ll.setOnPageChangeListener(new PageChangeListener(this));
		findViewById(R.id.izxbudget_tab_btn0).setOnClickListener(
				new TabZeroListener(this, ll));
		findViewById(R.id.izxbudget_tab_btn1).setOnClickListener(
				new TabOneListener(this, ll));
		findViewById(R.id.izxbudget_btn_close).setOnClickListener(
				new CloseBudgetListener(this));
		addButton = findViewById(R.id.izxbudgetdetail_btn_camera);
		addButton.setOnClickListener(new ShowCategoryListener(this));
		firstPage = new BudgetListHelper(this);
		secondPage = new BudgetCategoryHelper(this);

		// Views must be attached to both helpers before the first load, because handleMessage
		// writes into them.
		secondPage.listView = (ListView)
				secondPage.activity.findViewById(R.id.izxbudgetdetail_lv);
		secondPage.titleView = (TextView)
				secondPage.activity.findViewById(R.id.izxbudgetdetail_tv_total);
		secondPage.amountView = (TextView)
				secondPage.activity.findViewById(R.id.izxbudgetdetail_tv_further);
		secondPage.summaryView = (TextView)secondPage.activity
				.findViewById(R.id.izxbudgetdetail_tv_summary);

		firstPage.listView = (ListView) firstPage.activity
				.findViewById(R.id.izxbudgetlist_lv);
		firstPage.titleView = (TextView)
				firstPage.activity.findViewById(R.id.izxbudget_tv_total);
		firstPage.amountView = (TextView)
				firstPage.activity.findViewById(R.id.izxbudget_tv_further);
		firstPage.summaryView = (TextView)firstPage.activity
				.findViewById(R.id.izxbudget_tv_summary);
		// Only page 0 is loaded at start.
		runTask(new Object[] { 0 });
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZXApplication app = (ZXApplication) getApplication();
		// The flag is cleared before reloading, so one raise causes exactly one refresh.
		if (app.isFirstRun) {
			app.isFirstRun = false;
			secondPage.showEmpty = true;
			firstPage.showEmpty = true;
			runTask(new Object[] { currentPage });
		}
	}

	@Override
	public final Object runInBackground(final Object... param) {
		int pageType = 0;
		// With no parameter nothing is loaded and page 0 is returned.
		if (param != null && param.length > 0) {
			pageType = (Integer) param[0];
			if (pageType == 0) {
				// Each page's DAOs are created on first use and reused on later loads.
				if (firstPage.dbHelper == null) {
					firstPage.dbHelper = new BudgetDao(
							firstPage.activity.getHelper());
				}
				if (firstPage.dao == null) {
					firstPage.dao = new ProjectRepository(
							firstPage.activity.getHelper());
				}
				firstPage.items = firstPage.dbHelper
						.getBudgetListItems(1);
				// Both pages take the same getTotalBudget and getBalance(null) values; only their
				// item lists differ.
				firstPage.totalExpense = firstPage.dbHelper.getTotalBudget();
				firstPage.totalIncome = firstPage.dao
						.getBalance(null);
			}
			if (pageType == 1) {
				if (secondPage.dbHelper == null) {
					secondPage.dbHelper = new BudgetDao(
							secondPage.activity.getHelper());
				}
				if (secondPage.dao == null) {
					secondPage.dao = new ProjectRepository(
							secondPage.activity.getHelper());
				}
				secondPage.items = secondPage.dbHelper
						.getBudgetListItems(2);
				secondPage.totalExpense = secondPage.dbHelper.getTotalBudget();
				secondPage.totalIncome = secondPage.dao
						.getBalance(null);
			}
		}
		return pageType;
	}

	@Override
	public final void handleMessage(final Object message) {
		if (message != null) {
			int pageType = (Integer) message;
			if (pageType == 0) {
				BudgetListAdapter adapter = new BudgetListAdapter(
						firstPage.activity, firstPage.items);
				// Only page 0's items get a selection callback.
				adapter.setListener(new BudgetListCallback(firstPage));
				firstPage.listView.setAdapter(adapter);
				firstPage.titleView.setText(FormatUtils
						.formatThousands(firstPage.totalExpense));
				firstPage.amountView
						.setText(FormatUtils.formatThousands(-1.0 * firstPage.totalIncome));
				firstPage.summaryView.setText(FormatUtils
						.formatThousands(firstPage.totalExpense
								+ firstPage.totalIncome));
				// Clearing showEmpty marks the page as loaded.
				firstPage.showEmpty = false;
			}
			if (pageType == 1) {
				BudgetListAdapter adapter = new BudgetListAdapter(
						secondPage.activity, secondPage.items);
				secondPage.listView.setAdapter(adapter);
				secondPage.titleView.setText(FormatUtils
						.formatThousands(secondPage.totalExpense));
				secondPage.amountView
						.setText(FormatUtils.formatThousands(-1.0 * secondPage.totalIncome));
				secondPage.summaryView.setText(FormatUtils
						.formatThousands(secondPage.totalExpense
								+ secondPage.totalIncome));
				secondPage.showEmpty = false;
			}
		}
	}
}
