/*
 * Drives the budget screens through Robolectric: the Budget overview with its stage page and
 * category page, BudgetDetail's per-category lists, and the AddBudget form for adding and editing
 * items. Screens are built from intents earlier screens recorded, AddBudget results go back by
 * hand through receiveResult, and every reload is awaited through a flag or a replaced adapter
 * before values are read. Figures are compared as shown text, grouping separators included, and
 * saved rows are checked again through BudgetDao.
 */
package com.jalnetor.zxc.ui.budget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.account.ui.Main;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.ui.billing.AddBilling;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class BudgetTest extends AppTest {
	static void choose(int index) {
		// Clicks an item of the latest list dialog, then idles the main looper so the work the
		// choice posted runs.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String texts(Activity a, int... ids) {
		String s = "";
		for (int id : ids)
			s += text(a.getWindow().getDecorView(), id) + " ";
		return s.trim();
	}

	/** Opens Budget from Main's button, past the budget-estimate offer of a new project. */
	static ActivityController<Budget> openBudget(Main main) {
		click(main, R.id.budgetButton);
		// budgetButton first shows a popup offering a budget estimate; skipButton passes it so
		// Budget is started.
		popup().getContentView().findViewById(R.id.skipButton).performClick();
		ActivityController<Budget> c = Robolectric.buildActivity(Budget.class, shadowOf(main).getNextStartedActivity()).setup();
		// Returns only once firstPage.showEmpty is false, with the first page loaded.
		await(() -> !c.get().firstPage.showEmpty);
		return c;
	}

	/** Fills AddBudget and saves it; returns the result to the screen that opened it. */
	static void save(Activity from, AddBudget add, String name, String price, String count) {
		type(add, R.id.izxtible_billing_detail_et_remark, name);
		type(add, R.id.izxtible_billing_detail_et_purpose, price);
		type(add, R.id.izxtible_billing_detail_et_type, count);
		// Confirm must finish AddBudget; its result is then handed to from, which reloads on it.
		click(add, R.id.izxtible_billing_detail_ibtn_confirm);
		assertTrue(add.isFinishing());
		shadowOf(from).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
	}

	/** The row with this title, as the user sees it: title, budget, spent, remaining. */
	static View row(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (text(v, R.id.budget_list_item_title).equals(title))
				return v;
		}
		throw new AssertionError("no row " + title);
	}

	static String values(View row) {
		return text(row, R.id.budget_item_list_budget) + " " + text(row, R.id.budget_item_list_out) + " "
				+ text(row, R.id.budget_item_list_remain);
	}

	@Test
	public void overviewShowsBudgetAgainstSpending() {
		Main main = signUp();
		click(main, R.id.addBillingButton);
		AddBilling bill = next(main, AddBilling.class);
		// 40 is spent with both spinners at position 1, which the overview later counts under the
		// stage 拆改.
		type(bill, R.id.et_amount, "40");
		((Spinner) bill.findViewById(R.id.sp_account_planning)).setSelection(1);
		((Spinner) bill.findViewById(R.id.sp_account_budget)).setSelection(1);
		type(bill, R.id.et_remark, "瓷砖");
		click(bill, R.id.button_clear);
		assertTrue(bill.isFinishing());

		ActivityController<Budget> controller = openBudget(main);
		Budget budget = controller.get();
		assertEquals("0", text(row(budget.firstPage.listView, "拆改"), R.id.budget_item_list_budget));
		// stage 拆改, category 材料费
		click(budget, R.id.izxbudgetdetail_btn_camera);
		// Both list dialogs the button opens are answered with item 1; AddBudget then starts with
		// type 1 and phaseId 2.
		choose(1);
		choose(1);
		Intent started = shadowOf(budget).peekNextStartedActivityForResult().intent;
		assertEquals("1 2", started.getExtras().get("type") + " " + started.getExtras().get("phaseId"));
		AddBudget add = next(budget, AddBudget.class);
		save(budget, add, "地砖", "12.5", "3");
		IzxBuget saved = new BudgetDao(main.getHelper()).getBudgets(2L).get(0);
		// 12.5 × 3 = 37.5 is stored as the amount under budget item 2 of phase 2.
		assertEquals("地砖 12.5 3 37.5 2", saved.getBugetName() + " " + saved.getPrice() + " " + saved.getNumber() + " "
				+ saved.getAmount() + " " + saved.getBugetItemIzxid());
		controller.pause().resume();
		await(() -> !budget.firstPage.showEmpty);

		// spent 40 against a budget of 37.5
		assertEquals("37.5 40 -2.5", values(row(budget.firstPage.listView, "拆改")));
		// 拆改 has 37.5 budgeted and 40 spent, so 37.5 - 40 = -2.5 remains; a stage with neither
		// reads 0 0 0.
		assertEquals("0 0 0", values(row(budget.firstPage.listView, "泥工")));
		assertEquals("37.5 40 -2.5", texts(budget, R.id.izxbudget_tv_total, R.id.izxbudget_tv_further, R.id.izxbudget_tv_summary));
		click(budget, R.id.izxbudget_tab_btn1);
		await(() -> !budget.secondPage.showEmpty);
		// The category page lists five rows, and 材料费 carries the same 37.5 against 40.
		assertEquals(5, budget.secondPage.items.size());
		assertEquals("37.5 40 -2.5", values(row(budget.secondPage.listView, "材料费")));
		assertEquals("37.5 40 -2.5", texts(budget, R.id.izxbudgetdetail_tv_total, R.id.izxbudgetdetail_tv_further,
				R.id.izxbudgetdetail_tv_summary));
		// a deleted budget no longer counts
		assertTrue(new BudgetDao(main.getHelper()).deleteBudget(saved));
		// After deleteBudget, getTotalBudget is 0, so deleted budgets are left out of the sum.
		assertEquals(0.0, new BudgetDao(main.getHelper()).getTotalBudget(), 0);
	}

	static void addFromDetail(BudgetDetail detail, int category, String name, String price, String count) {
		ListView first = (ListView) detail.findViewById(R.id.izxbudgetdetaillist_lv_0);
		// The adapter is captured before saving; the reload sets a new one, which the await below
		// detects.
		ListAdapter shown = first.getAdapter();
		click(detail, R.id.izxbudgetdetail_btn_camera);
		choose(category);
		save(detail, next(detail, AddBudget.class), name, price, count);
		await(() -> first.getAdapter() != shown);
	}

	@Test
	public void detailGroupsByCategoryEditsAndDeletes() throws Exception {
		Main main = signUp();
		ActivityController<Budget> controller = openBudget(main);
		Budget budget = controller.get();
		row(budget.firstPage.listView, "拆改").performClick();
		BudgetDetail detail = next(budget, BudgetDetail.class);
		// Waits for the first list to get its adapter, i.e. the stage's first load.
		await(() -> ((ListView) detail.findViewById(R.id.izxbudgetdetaillist_lv_0)).getAdapter() != null);
		assertEquals("拆改", texts(detail, R.id.izxbudgetdetail_tv_title));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.izxbudgetdetail_tips).getVisibility());

		// Category 0 gets 12.7 and 3.9, category 3 gets 3000 × 2 = 6000.
		addFromDetail(detail, 0, "拆墙", "12.7", "1");
		addFromDetail(detail, 0, "清运", "3.9", "1");
		addFromDetail(detail, 3, "空调", "3000", "2");
		// The whole-number subtotals sum to 12 + 3 + 6000 = 6015, not 6016.6.
		assertEquals("6015", texts(detail, R.id.izxbudgetdetail_tv_total));
		// subtotals add whole amounts: 12.7 and 3.9 give 15
		assertEquals("15 0 0 6000 0", texts(detail, R.id.izxtible_tv_total_0, R.id.izxtible_tv_total_1,
				R.id.izxtible_tv_total_2, R.id.izxtible_tv_total_3, R.id.izxtible_tv_total_4));
		// The tips view hides once the stage has items.
		assertEquals(View.GONE, detail.findViewById(R.id.izxbudgetdetail_tips).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.izxbudgetdetail_tv_title_4).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.izxbudgetdetail_tv_title_2).getVisibility());
		ListView labour = (ListView) detail.findViewById(R.id.izxbudgetdetaillist_lv_0);
		ListView appliances = (ListView) detail.findViewById(R.id.izxbudgetdetaillist_lv_3);
		assertEquals(2, labour.getAdapter().getCount());

		// A tap shows a popup titled with the item's name.
		labour.getAdapter().getView(0, null, labour).performClick();
		assertEquals("拆墙", text(popup().getContentView(), R.id.scan_error_title));

		// edit: prefilled, count lowered with the minus button
		appliances.getAdapter().getView(0, null, appliances).performLongClick();
		popup().getContentView().findViewById(R.id.first_options).performClick();
		AddBudget edit = next(detail, AddBudget.class);
		// The form prefills name, price printed as a double, count, and the total with a grouping
		// separator.
		assertEquals("空调 3000.0 2 6,000", texts(edit, R.id.izxtible_billing_detail_et_remark,
				R.id.izxtible_billing_detail_et_purpose, R.id.izxtible_billing_detail_et_type, R.id.add_budget_total_price));
		// et_time lowers the count from 2 to 1, so the item drops to 3000 and the total to 6015 -
		// 3000 = 3015.
		click(edit, R.id.izxtible_billing_detail_et_time);
		click(edit, R.id.izxtible_billing_detail_ibtn_confirm);
		shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		await(() -> texts(detail, R.id.izxbudgetdetail_tv_total).equals("3015"));

		// delete after confirming: the item stays in the table, marked deleted
		labour = (ListView) detail.findViewById(R.id.izxbudgetdetaillist_lv_0);
		View second = labour.getAdapter().getView(1, null, labour);
		second.performLongClick();
		// detail.budgetItem is read right after the long press, before the delete, so that row can
		// be checked afterwards.
		Long id = detail.budgetItem.getIzxid();
		View delete = popup().getContentView().findViewById(R.id.second_options);
		// Posted before the click, so it runs on the main looper's next pass, once the
		// confirmation dialog is shown, and presses OK.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		delete.performClick();
		// Removing 3 leaves 3015 - 3 = 3012, and category 0's subtotal falls to 12.
		await(() -> texts(detail, R.id.izxbudgetdetail_tv_total).equals("3012"));
		assertEquals("12", texts(detail, R.id.izxtible_tv_total_0));
		assertEquals(Integer.valueOf(1), new BudgetDao(main.getHelper()).getBudget(id).getIsDeleted());

		// Budget reloads when shown again
		detail.finish();
		controller.pause().resume();
		await(() -> !budget.firstPage.showEmpty);
		// The overview row sums the exact amounts, 12.7 + 3000 = 3012.7, shown with a grouping
		// separator.
		assertEquals("3,012.7", text(row(budget.firstPage.listView, "拆改"), R.id.budget_item_list_budget));
	}

	@Test
	public void addBudgetKeepsTheTotalAndBoundsTheCount() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBudget.class);
		intent.putExtra("type", 0);
		// AddBudget is opened directly with type 0 and phaseId 3, with no Budget screen before it.
		intent.putExtra("phaseId", 3L);
		AddBudget add = open(AddBudget.class, intent);
		assertEquals("人工:", texts(add, R.id.izxtible_billing_detail_tv_summary));
		// Fields are checked in the order name, price, count; each toast names the first blank
		// one.
		click(add, R.id.izxtible_billing_detail_ibtn_confirm);
		assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
		type(add, R.id.izxtible_billing_detail_et_remark, "瓦工");
		click(add, R.id.izxtible_billing_detail_ibtn_confirm);
		assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());

		type(add, R.id.izxtible_billing_detail_et_purpose, "1250.5");
		type(add, R.id.izxtible_billing_detail_et_type, "1");
		// tv_remove raises the count from 1 to 2, so the total is 1250.5 × 2 = 2501.
		click(add, R.id.izxtible_billing_detail_tv_remove);
		assertEquals("2 2,501", texts(add, R.id.izxtible_billing_detail_et_type, R.id.add_budget_total_price));
		// minus stops at 0
		click(add, R.id.izxtible_billing_detail_et_time);
		click(add, R.id.izxtible_billing_detail_et_time);
		click(add, R.id.izxtible_billing_detail_et_time);
		assertEquals("0 0", texts(add, R.id.izxtible_billing_detail_et_type, R.id.add_budget_total_price));
		// a blank count stays blank under both buttons and is refused on save
		type(add, R.id.izxtible_billing_detail_et_type, "");
		click(add, R.id.izxtible_billing_detail_tv_remove);
		click(add, R.id.izxtible_billing_detail_et_time);
		assertEquals("", texts(add, R.id.izxtible_billing_detail_et_type));
		click(add, R.id.izxtible_billing_detail_ibtn_confirm);
		assertEquals("请填写数目", ShadowToast.getTextOfLatestToast());
		// a blank price shows 0
		type(add, R.id.izxtible_billing_detail_et_purpose, "");
		assertEquals("0", texts(add, R.id.add_budget_total_price));
		// Like a blank price, a lone point gives a total of 0, and the form stays open throughout.
		type(add, R.id.izxtible_billing_detail_et_purpose, "."); // a price begun with its point
		assertEquals("0", texts(add, R.id.add_budget_total_price));
		assertFalse(add.isFinishing());
	}
}
