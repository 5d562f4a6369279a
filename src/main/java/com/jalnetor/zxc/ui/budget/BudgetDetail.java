/*
 * Shows one phase's budget items split into five groups by item type. Each group has its own list
 * with a header, a footer and a whole-number total, and a grand total sits above them.
 * runInBackground reads the phase's budgets and their linked shopping entries into groups, and
 * handleMessage binds the five lists from those groups. The options menu either edits the current
 * budgetItem in AddBudget or marks it deleted. Both paths reload this screen and raise the
 * application's isFirstRun flag, so the budget overview reloads on resume.
 */
package com.jalnetor.zxc.ui.budget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.zxc.R;
import com.jalnetor.account.ui.PopupActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.beans.BudgetDetailListItem;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.BudgetDetailAdapter;
import com.jalnetor.zxc.adapter.BudgetDetailShoppingAdapter;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.ShoppingDao;

import java.util.ArrayList;
import java.util.List;

public class BudgetDetail extends PopupActivity {
	IzxBuget budgetItem;
	/**
	 * The phase to show, taken from the phaseId extra; 0 when the extra is absent.
	 */
	Long phaseId = 0L;
	private String phaseName = "";
	/**
	 * Per-group totals, recomputed on each handleMessage.
	 */
	private long total0 = 0, total1 = 0, total2 = 0, total3 = 0, total4 = 0;
	private TextView amountText0, amountText1, amountText2, amountText3,
			amountText4;
	private TextView totalText;
	private View firstHeader, secondHeader, thirdHeader, fourthHeader,fifthHeader;
	private View firstFooter, secondFooter, thirdFooter, fourthFooter,fifthFooter;
	private View addButton;
	BudgetDao dbHelper;
	/**
	 * Set by runInBackground only after all five lists are built; handleMessage reads it.
	 */
	private List<List<BudgetDetailListItem>> groups;
	private ListView firstList, secondList, thirdList, fourthList, fifthList;

	/**
	 * Each amount is truncated with longValue before adding, so 12.7 and 3.9 sum to 15, not 16.
	 * Null or empty input gives 0.
	 */
	private static long sumAmounts(final List<BudgetDetailListItem> items) {
		long total = 0L;
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				total += items.get(i).getAmount().longValue();
			}
		}
		return total;
	}

	@Override
	public final void onOptionSelected(final int position) {
		// Position 0 edits the item. AddBudget reads it under this same extra key, and a RESULT_OK
		// return reloads this screen through onActivityResult.
		if (position == 0) {
			Intent intent = new Intent(BudgetDetail.this, AddBudget.class);
			Bundle bn = new Bundle();
			bn.putSerializable("com.jalnetor.beans.IzxBuget", budgetItem);
			intent.putExtras(bn);
			BudgetDetail.this.startActivityForResult(intent, 0);
		} else if (position == 1) {
			BlockingConfirm dialog = new BlockingConfirm();
			boolean isConfirmed = dialog.confirm(BudgetDetail.this, "确定要删除此记录？");
			if (!isConfirmed)
				return;
			if (budgetItem != null) {
				// Deletion is a flag saved through saveBudget, not a removed row. The field is
				// then cleared, so a second delete without a new item does nothing.
				budgetItem.setIsDeleted(1);
				dbHelper.saveBudget(budgetItem);
				budgetItem = null;
				ZXApplication app = (ZXApplication) getApplication();
				// isFirstRun tells Budget to reload its current page on resume; the diary sync
				// flag is reset as well.
				app.isFirstRun = true;
				app.setDiarySynced(false);
				runTask(null);
			}
		}
	}

	/**
	 * Each list gets its own BudgetDetailCallback bound to this screen.
	 */
	private SelectionListener createCallback() {
		return new BudgetDetailCallback(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.budget_detail);
		anchorId = R.id.budget_detail_page;
		// Missing extras leave phase 0 and an empty title.
		Bundle bn = this.getIntent().getExtras();
		if (bn != null) {
			if (bn.get("phaseId") != null) {
				phaseId = (Long) bn.get("phaseId");
			}
			if (bn.get("phaseName") != null) {
				phaseName = (String) bn.get("phaseName");
			}
		}
		TextView phaseText = (TextView) findViewById(R.id.izxbudgetdetail_tv_title);
		phaseText.setText(phaseName);

		amountText0 = (TextView) findViewById(R.id.izxtible_tv_total_0);
		amountText1 = (TextView) findViewById(R.id.izxtible_tv_total_1);
		amountText2 = (TextView) findViewById(R.id.izxtible_tv_total_2);
		amountText3 = (TextView) findViewById(R.id.izxtible_tv_total_3);
		amountText4 = (TextView) findViewById(R.id.izxtible_tv_total_4);
		totalText = (TextView) findViewById(R.id.izxbudgetdetail_tv_total);
		findViewById(R.id.izxbudgetdetail_btn_close).setOnClickListener(
				new CloseDetailListener(this));
		addButton = findViewById(R.id.izxbudgetdetail_btn_camera);
		addButton.setOnClickListener(new ShowDetailCategoryListener(this));
		firstList = (ListView) findViewById(R.id.izxbudgetdetaillist_lv_0);
		secondList = (ListView) findViewById(R.id.izxbudgetdetaillist_lv_1);
		thirdList = (ListView) findViewById(R.id.izxbudgetdetaillist_lv_2);
		fourthList = (ListView) findViewById(R.id.izxbudgetdetaillist_lv_3);
		fifthList = (ListView) findViewById(R.id.izxbudgetdetaillist_lv_4);

		firstHeader = findViewById(R.id.izxbudgetdetail_tv_title_1);
		secondHeader = findViewById(R.id.izxbudgetdetail_tv_title_2);
		thirdHeader = findViewById(R.id.izxbudgetdetail_tv_title_3);
		fourthHeader = findViewById(R.id.izxbudgetdetail_tv_title_4);
		fifthHeader = findViewById(R.id.izxbudgetdetail_tv_title_5);

		firstFooter = findViewById(R.id.gridcontent_tv_0);
		secondFooter = findViewById(R.id.gridcontent_tv_1);
		thirdFooter = findViewById(R.id.gridcontent_tv_2);
		fourthFooter = findViewById(R.id.gridcontent_tv_3);
		fifthFooter = findViewById(R.id.gridcontent_tv_4);
		// All views are looked up before the load, so handleMessage can use them.
		runTask(null);
	}

	@Override
	public final void handleMessage(final Object message) {
		if (message != null) {
			// runInBackground always builds five groups, so this check passes after any completed
			// load. Group index k holds item type k+1.
			if (groups.size() == 5) {
				// Group 0 uses BudgetDetailAdapter; groups 1 to 4 use BudgetDetailShoppingAdapter.
				BudgetDetailAdapter adapter0 = new BudgetDetailAdapter(this,
						groups.get(0));
				adapter0.setListener(createCallback());
				firstList.setAdapter(adapter0);
				// The list is sized through ViewUtils from the adapter's item height.
				ViewUtils.setListViewHeight(firstList, adapter0.itemHeight);

				total0 = sumAmounts(groups.get(0));

				// Counts the groups that have no rows; the tips view shows only when all five are
				// empty.
				int emptyRecordsCount = 0;

				// A group with rows shows its header and footer; an empty group removes both from
				// the layout with GONE.
				if (groups.get(0).size() > 0) {
					firstHeader.setVisibility(View.VISIBLE);
					firstFooter.setVisibility(View.VISIBLE);
				} else {
					firstHeader.setVisibility(View.GONE);
					firstFooter.setVisibility(View.GONE);
					emptyRecordsCount++;
				}

				BudgetDetailShoppingAdapter adapter1 = new BudgetDetailShoppingAdapter(this,
						groups.get(1));
				secondList.setAdapter(adapter1);
				adapter1.setListener(createCallback());
				ViewUtils.setListViewHeight(secondList, adapter1.itemHeight);
				total1 = sumAmounts(groups.get(1));
				if (groups.get(1).size() > 0) {
					secondHeader.setVisibility(View.VISIBLE);
					secondFooter.setVisibility(View.VISIBLE);
				} else {
					secondHeader.setVisibility(View.GONE);
					secondFooter.setVisibility(View.GONE);
					emptyRecordsCount++;
				}

				BudgetDetailShoppingAdapter adapter2 = new BudgetDetailShoppingAdapter(this,
						groups.get(2));
				thirdList.setAdapter(adapter2);
				adapter2.setListener(createCallback());
				ViewUtils.setListViewHeight(thirdList, adapter2.itemHeight);
				total2 = sumAmounts(groups.get(2));
				if (groups.get(2).size() > 0) {
					thirdHeader.setVisibility(View.VISIBLE);
					thirdFooter.setVisibility(View.VISIBLE);
				} else {
					thirdHeader.setVisibility(View.GONE);
					thirdFooter.setVisibility(View.GONE);
					emptyRecordsCount++;
				}

				BudgetDetailShoppingAdapter adapter3 = new BudgetDetailShoppingAdapter(this,
						groups.get(3));
				fourthList.setAdapter(adapter3);
				adapter3.setListener(createCallback());
				ViewUtils.setListViewHeight(fourthList, adapter3.itemHeight);
				total3 = sumAmounts(groups.get(3));
				if (groups.get(3).size() > 0) {
					fourthHeader.setVisibility(View.VISIBLE);
					fourthFooter.setVisibility(View.VISIBLE);
				} else {
					fourthHeader.setVisibility(View.GONE);
					fourthFooter.setVisibility(View.GONE);
					emptyRecordsCount++;
				}

				BudgetDetailShoppingAdapter adapter4 = new BudgetDetailShoppingAdapter(this,
						groups.get(4));
				fifthList.setAdapter(adapter4);
				adapter4.setListener(createCallback());
				ViewUtils.setListViewHeight(fifthList, adapter4.itemHeight);
				total4 = sumAmounts(groups.get(4));
				if (groups.get(4).size() > 0) {
					fifthHeader.setVisibility(View.VISIBLE);
					fifthFooter.setVisibility(View.VISIBLE);
				} else {
					fifthHeader.setVisibility(View.GONE);
					fifthFooter.setVisibility(View.GONE);
					emptyRecordsCount++;
				}

				TextView tips = (TextView) findViewById(R.id.izxbudgetdetail_tips);
				if (emptyRecordsCount==5) {
					tips.setVisibility(View.VISIBLE);
				} else {
					tips.setVisibility(View.GONE);
				}

				// Example: group totals of 100, 0, 250, 0 and 0 show those numbers and a grand
				// total of 350.
				amountText0.setText(total0 + "");
				amountText1.setText(total1 + "");
				amountText2.setText(total2 + "");
				amountText3.setText(total3 + "");
				amountText4.setText(total4 + "");
				totalText.setText(String.valueOf(
						total0 + total1 + total2 + total3 + total4));
			}
		}
	}

	@Override
	public final Object runInBackground(final Object... param) {
		// The DAO is made on the first load and reused; its dbHelper also backs the ShoppingDao.
		if (dbHelper == null) {
			dbHelper = new BudgetDao(getHelper());
		}
		BudgetDao dao = dbHelper;
		Long currentPhaseId = phaseId;
		// One group per budget item type (ids 1 to 5)
		List<List<BudgetDetailListItem>> budgetGroups = new ArrayList<List<BudgetDetailListItem>>();
		for (int i = 0; i < 5; i++) {
			budgetGroups.add(new ArrayList<BudgetDetailListItem>());
		}
		List<IzxBuget> budgets = dao.getBudgets(currentPhaseId);
		ShoppingDao shoppingDao = new ShoppingDao(dao.dbHelper);
		if (budgets != null && budgets.size() > 0) {
			for (int i = 0; i < budgets.size(); i++) {
				IzxBuget budget = budgets.get(i);
				// Budgets without an item type are skipped.
				if (budget.getBugetItemIzxid() != null) {
					BudgetDetailListItem item = new BudgetDetailListItem();
					item.setAmount(budget.getAmount());
					item.setId(budget.getIzxid());
					item.setNumber(budget.getNumber());
					item.setPrice(budget.getPrice());
					item.setSubject(budget.getBugetName());
					Long shoppingId = budget.getShoppingIzxid();
					// A budget counts as in the shopping list only when its shopping id resolves
					// to a record. It counts as finished when that record's isCompleted is 1. A
					// missing id or a missing record gives false for both.
					if (shoppingId != null) {
						IzxShopping shopping = shoppingDao.getShoppingById(shoppingId);
						if (shopping != null) {
							item.setShoppingFinished(shopping.getIsCompleted().intValue() == 1);
							item.setInShoppingList(true);
						} else {
							item.setShoppingFinished(false);
							item.setInShoppingList(false);
						}
					} else {
						item.setShoppingFinished(false);
						item.setInShoppingList(false);
					}
					budgetGroups.get(budget.getBugetItemIzxid().intValue() - 1).add(item);
				}
			}
		}
		// The groups are swapped in as a whole, and the non-null result lets handleMessage run.
		groups = budgetGroups;
		return "success";
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads and raises the refresh flags; any other result changes nothing.
		switch (resultCode) {
		case RESULT_OK:
			ZXApplication app = (ZXApplication) getApplication();
			app.isFirstRun = true;
			app.setDiarySynced(false);
			runTask(null);
			break;
		default:
			break;
		}
	}
}
