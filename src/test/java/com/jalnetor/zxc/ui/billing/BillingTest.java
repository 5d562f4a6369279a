/*
 * Drives the billing screens through Robolectric as a user would: AddBilling's form and its
 * calculator, the Billing overview with its phase, month and budget-item tabs, and BillingDetail
 * for viewing, editing and deleting entries. Screens are built from the intents earlier screens
 * recorded as started, and results are handed back by hand with receiveResult, since Robolectric
 * does not pass them between separately built activities. After anything that refills a page the
 * tests await a flag or an adapter before reading it. Rows and totals are read as the text the
 * user sees, and row lists are compared after sorting.
 */
package com.jalnetor.zxc.ui.billing;

import static com.jalnetor.zxc.util.calculator.CalcKey.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnetor.account.ui.Main;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxBugetItem;
import com.jalnetor.beans.IzxPhase;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.db.AccountingDao;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.util.calculator.CalcKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BillingTest extends AppTest {
	/**
	 * The month is zero-based as in DatePickerDialog, so m=1 is February; idling the main looper
	 * after OK runs the work the click posted before the caller reads the form.
	 */
	static void pickDate(AddBilling add, int y, int m, int d) {
		click(add, R.id.bt_add_date);
		DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dp.updateDate(y, m, d);
		dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds one entry through Billing's add button and waits for the page to reload. */
	static void entry(Billing billing, String amount, boolean income, int phase, int budget, int m, int d, String note) {
		// image_next opens AddBilling from the overview; the form's result is later returned to
		// billing, which drives Billing's reload.
		click(billing, R.id.image_next);
		AddBilling add = next(billing, AddBilling.class);
		type(add, R.id.et_amount, amount);
		if (income)
			click(add, R.id.rb_in);
		add.phaseSpinner.setSelection(phase);
		add.budgetSpinner.setSelection(budget);
		pickDate(add, 2024, m, d);
		type(add, R.id.et_remark, note);
		// button_clear saves the form and finishes AddBilling with its result.
		click(add, R.id.button_clear);
		// The result has to be handed to Billing explicitly, as the two activities do not exchange
		// it by themselves here.
		shadowOf(billing).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		await(() -> !billing.phaseTab.expanded);
	}

	/** Each row as the user sees it: title, balance, out, income; sorted. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no view to reuse builds a fresh row for each position, so each row's
			// texts are read independently.
			View v = list.getAdapter().getView(i, null, list);
			rows.add(text(v, R.id.billing_item_title) + " " + text(v, R.id.billing_item_yue) + " "
					+ text(v, R.id.billing_item_out) + " " + text(v, R.id.billing_item_income));
		}
		// Sorting makes the comparison independent of the adapter's row order; expected lists go
		// through sorted() for the same reason.
		Collections.sort(rows);
		return rows;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String totals(Activity a, int... ids) {
		String s = "";
		for (int id : ids)
			s += text(a.getWindow().getDecorView(), id) + " ";
		return s.trim();
	}

	static ActivityController<Billing> openBilling(Main main) {
		click(main, R.id.billingListButton);
		// Billing is built from the intent Main recorded as started, and setup() takes it through
		// create, start and resume.
		ActivityController<Billing> c = Robolectric.buildActivity(Billing.class, shadowOf(main).getNextStartedActivity()).setup();
		// Returning only after phaseTab.expanded is false lets callers read the first tab's rows
		// at once.
		await(() -> !c.get().phaseTab.expanded);
		return c;
	}

	static BillingDetail openRow(Billing billing, ListView list, int row) {
		// Clicking a row starts BillingDetail for that phase, month or budget item; the await
		// holds until the detail list has its adapter, i.e. its entries are loaded.
		list.getAdapter().getView(row, null, list).performClick();
		BillingDetail detail = next(billing, BillingDetail.class);
		await(() -> ((ListView) detail.findViewById(R.id.Billing_DetailList)).getAdapter() != null);
		return detail;
	}

	@Test
	public void addEntryWithCalculatorDateAndTime() {
		Main main = signUp();
		click(main, R.id.addBillingButton);
		AddBilling add = next(main, AddBilling.class);
		// Saving with no amount shows a toast and keeps the form open; a lone decimal point is
		// refused the same way.
		click(add, R.id.button_clear);
		assertEquals("请添加金额!", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		type(add, R.id.et_amount, ".");
		click(add, R.id.button_clear);
		assertFalse(add.isFinishing());

		// a locale with a decimal comma
		Locale locale = Locale.getDefault();
		// Germany's default decimal separator is a comma, yet the calculator's result must still
		// arrive as 15.50 with a point.
		Locale.setDefault(Locale.GERMANY);
		click(add, R.id.button_add_bill);
		// The request is read with peek, so it stays queued for next() below, and it is needed
		// again for receiveResult.
		Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
		Caculator calc = next(add, Caculator.class);
		GridView keypad = (GridView) calc.findViewById(R.id.keypad);
		// Keys are clicked by ordinal, relying on the keypad listing them in CalcKey order; 12.5 +
		// 3 gives 15.5.
		for (CalcKey k : new CalcKey[] { ONE, TWO, DECIMAL_SEP, FIVE, PLUS, THREE, OK })
			keypad.getAdapter().getView(k.ordinal(), null, keypad).performClick();
		shadowOf(add).receiveResult(request, shadowOf(calc).getResultCode(), shadowOf(calc).getResultIntent());
		// The default locale is restored right after the result arrives, before any of the later
		// steps or assertions.
		Locale.setDefault(locale);
		assertEquals("15.50", add.amountInput.getText().toString());

		click(add, R.id.rb_in);
		add.phaseSpinner.setSelection(2);
		add.budgetSpinner.setSelection(3);
		// 2024 is a leap year, so month 1 day 29 is a valid 29 February, shown as 2024年02月29日 in
		// the check below.
		pickDate(add, 2024, 1, 29);
		click(add, R.id.tv_add_time);
		TimePickerDialog tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
		tp.updateTime(9, 5);
		tp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024年02月29日 09:05", add.getDateTimeText());
		type(add, R.id.et_remark, "水泥");
		click(add, R.id.button_clear);
		// With rb_in chosen the saved row's type is 0, and Calendar.MONTH reads back 1 for
		// February.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		assertTrue(add.isFinishing());

		List<IzxAccounting> saved = new AccountingDao(main.getHelper()).queryAll();
		assertEquals(1, saved.size());
		IzxAccounting a = saved.get(0);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(a.getCompletedAt());
		assertEquals("15.5 0 水泥 2024-1-29 9:5", a.getAmount() + " " + a.getType() + " " + a.getContent() + " "
				+ at.get(Calendar.YEAR) + "-" + at.get(Calendar.MONTH) + "-" + at.get(Calendar.DAY_OF_MONTH) + " "
				+ at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
		assertEquals(((IzxPhase) add.phaseSpinner.getItemAtPosition(2)).getIzxid(), a.getPhaseIzxid());
		assertEquals(((IzxBugetItem) add.budgetSpinner.getItemAtPosition(3)).getIzxid(), a.getBugetItemIzxid());
		assertEquals(new ProjectRepository(main.getHelper()).listProjectUsers().get(0).getIzxid(), a.getOwner());

		// the next form starts at the phase and budget item saved last
		click(main, R.id.addBillingButton);
		AddBilling again = next(main, AddBilling.class);
		assertEquals(2, again.phaseSpinner.getSelectedItemPosition());
		assertEquals(3, again.budgetSpinner.getSelectedItemPosition());
	}

	@Test
	public void overviewTotalsByPhaseMonthAndBudgetItem() {
		Billing billing = openBilling(signUp()).get();
		assertEquals(View.VISIBLE, billing.findViewById(R.id.tv_nothing).getVisibility());
		// Entries: 100 income in phase 0 and item 0 on 5 March; 30.5 expense in phase 1 and item 1
		// on 6 April; 20 expense in phase 0 and item 1 on 7 March (months zero-based).
		entry(billing, "100", true, 0, 0, 2, 5, "定金退回");
		entry(billing, "30.5", false, 1, 1, 3, 6, "瓷砖");
		entry(billing, "20", false, 0, 1, 2, 7, "水泥");
		// Overall, income 100 less expense 30.5 + 20 = 50.5 leaves a balance of 49.5, the figures
		// checked on every tab.
		assertEquals(View.GONE, billing.findViewById(R.id.tv_nothing).getVisibility());
		// Phase 0 nets 100 - 20 = 80; phase 1 has only the 30.5 expense, so -30.5; each row reads
		// title, balance, expense, income.
		List<IzxPhase> phases = new TaskDao(billing.getHelper()).getPhases();
		// phases without entries are left out
		assertEquals(sorted(phases.get(0).getPhaseName() + " 80 20 100", phases.get(1).getPhaseName() + " -30.5 30.5 0"),
				rows(billing.phaseTab.listView));
		// balance, expense, income
		assertEquals("49.5 50.5 100", totals(billing, R.id.tv_in, R.id.tv_out, R.id.tv_total));

		click(billing, R.id.tab_income);
		await(() -> !billing.monthTab.expanded);
		// Months come newest first, so April leads; March holds 100 income and 20 expense, April
		// the 30.5.
		assertEquals("2024年4月", billing.monthTab.items.get(0).getItemTitle());
		assertEquals(sorted("2024年3月 80 20 100", "2024年4月 -30.5 30.5 0"), rows(billing.monthTab.listView));
		assertEquals("49.5 50.5 100", totals(billing, R.id.tv_in_detail, R.id.tv_out_detail, R.id.tv_total_detail));

		click(billing, R.id.tab_budget);
		await(() -> !billing.budgetItemTab.expanded);
		List<IzxBugetItem> items = billing.getHelper().getBudgetItems();
		// Item 0 has only the 100 income; item 1 both expenses, 30.5 + 20 = 50.5, so its balance
		// is -50.5.
		assertEquals(sorted(items.get(0).getBugetItemName() + " 100 0 100", items.get(1).getBugetItemName() + " -50.5 50.5 0"),
				rows(billing.budgetItemTab.listView));
		assertEquals("49.5 50.5 100", totals(billing, R.id.tv_in_income, R.id.tv_out_income, R.id.tv_total_income));
	}

	@Test
	public void detailShowsEntriesNoteAndOwnerEditsAndDeletes() throws Exception {
		Main main = signUp();
		ActivityController<Billing> controller = openBilling(main);
		Billing billing = controller.get();
		// Both entries share phase 0, so its detail lists two; they differ in month and budget
		// item, which the end of the test relies on.
		entry(billing, "100", true, 0, 0, 2, 5, "定金退回");
		entry(billing, "30", false, 0, 1, 3, 6, "水泥");

		// by phase: both entries, newest first
		BillingDetail detail = openRow(billing, billing.phaseTab.listView, 0);
		ListView list = (ListView) detail.findViewById(R.id.Billing_DetailList);
		// Balance is 100 - 30 = 70; row 0 is the 6 April expense, the newest.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(billing.phaseTab.items.get(0).getItemTitle() + " 70 100 30", totals(detail, R.id.BillingDetailTitle,
				R.id.BillingDetailBalance, R.id.BillingDetailIncome, R.id.BillingDetailExpense));
		// A tap shows a popup with the entry's note and the current user's nickname.
		list.getAdapter().getView(0, null, list).performClick();
		View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("水泥 " + main.getHelper().getCurrentUser().getNickname(), text(tip, R.id.dialog_title) + " " + text(tip, R.id.dialog_content));

		// edit: the form comes prefilled and saves in place
		list.getAdapter().getView(0, null, list).performLongClick();
		// first_options in the long-press popup opens the edit form.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.first_options).performClick();
		AddBilling edit = next(detail, AddBilling.class);
		// The stored 6 April date, the amount printed as a double and budget item 1 come back
		// prefilled, and income stays unchecked.
		assertEquals("30.0 水泥 2024年4月6日 1", edit.amountInput.getText() + " " + edit.noteInput.getText() + " "
				+ edit.dateText.getText() + " " + edit.budgetSpinner.getSelectedItemPosition());
		assertFalse(((RadioButton) edit.findViewById(R.id.rb_in)).isChecked());
		type(edit, R.id.et_amount, "45");
		click(edit, R.id.button_clear);
		shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		await(() -> text(detail.getWindow().getDecorView(), R.id.BillingDetailExpense).equals("45"));
		AccountingDao dao = new AccountingDao(main.getHelper());
		// Still two rows: the edit updated the existing entry instead of adding one.
		assertEquals(2, dao.queryAll().size());
		// edit.accounting is the entry just edited, row 0 of the list, which is the one deleted
		// next.
		Long edited = edit.accounting.getIzxid();

		// delete after confirming: only marked deleted
		list.getAdapter().getView(0, null, list).performLongClick();
		View delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.second_options);
		// Posted before the click, so it runs on the main looper's next pass, after the delete
		// click has shown the confirmation dialog, and presses OK there.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		delete.performClick();
		await(() -> list.getAdapter().getCount() == 1);
		// queryAll now finds one row, yet the deleted entry stays in the table with isDeleted set
		// to 1.
		assertEquals(1, dao.queryAll().size());
		assertEquals(Integer.valueOf(1), main.getHelper().<com.j256.ormlite.dao.Dao<IzxAccounting, Long>, IzxAccounting>getDao(IzxAccounting.class).queryForId(edited).getIsDeleted());
		detail.finish();

		// Billing reloads when shown again; month and budget-item rows lead to their entries
		controller.pause().resume();
		await(() -> !billing.phaseTab.expanded);
		assertEquals("100 0 100", totals(billing, R.id.tv_in, R.id.tv_out, R.id.tv_total));
		click(billing, R.id.tab_income);
		await(() -> !billing.monthTab.expanded);
		assertEquals(1, billing.monthTab.items.size());
		// The single March row leads to a detail with the remaining entry: balance 100, income
		// 100, expense 0.
		assertEquals("2024年3月 100 100 0", totals(openRow(billing, billing.monthTab.listView, 0), R.id.BillingDetailTitle,
				R.id.BillingDetailBalance, R.id.BillingDetailIncome, R.id.BillingDetailExpense));
		click(billing, R.id.tab_budget);
		await(() -> !billing.budgetItemTab.expanded);
		assertEquals(1, billing.budgetItemTab.items.size());
		BillingDetail byItem = openRow(billing, billing.budgetItemTab.listView, 0);
		ListView last = (ListView) byItem.findViewById(R.id.Billing_DetailList);
		assertEquals(1, last.getAdapter().getCount());
		// deleting the last entry clears the totals
		last.getAdapter().getView(0, null, last).performLongClick();
		answer(true);
		popup().getContentView().findViewById(R.id.second_options).performClick();
		// With its last entry gone, the detail's balance, income and expense all read 0.
		await(() -> last.getAdapter().getCount() == 0);
		assertEquals("0 0 0", totals(byItem, R.id.BillingDetailBalance, R.id.BillingDetailIncome, R.id.BillingDetailExpense));
	}

	@Test
	public void entryWithoutPhaseOrBudgetItemIsLeftOutOfTheirTotals() {
		Main main = signUp();
		// Saved straight through AccountingDao with no phase or budget item id, so neither tab
		// gets a row for it.
		IzxAccounting bare = new IzxAccounting();
		bare.setAmount(5.0);
		bare.setType(1);
		bare.setCompletedAt(System.currentTimeMillis());
		assertTrue(new AccountingDao(main.getHelper()).save(bare));
		Billing billing = openBilling(main).get();
		assertEquals(0, billing.phaseTab.items.size());
		click(billing, R.id.tab_budget);
		await(() -> !billing.budgetItemTab.expanded);
		assertEquals(0, billing.budgetItemTab.items.size());
	}

	static List<String> sorted(String... rows) {
		// Sorts a copy so expected rows can be written in any order and still match rows().
		List<String> list = new ArrayList<String>(java.util.Arrays.asList(rows));
		Collections.sort(list);
		return list;
	}
}
