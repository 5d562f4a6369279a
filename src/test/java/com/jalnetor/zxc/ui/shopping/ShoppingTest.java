/*
 * Drives the shopping screens under Robolectric with native graphics. Items are added through
 * AddShopping from the ShoppingList. They are completed or reopened by toggling row checkboxes,
 * opened by click, and edited or deleted from the long-click popup menu. Results are checked
 * against the adapters, the list's total and the DAOs. The helpers add(), check() and menu() share
 * one pattern: act on a row view built by the adapter, then answer the popup or dialog that
 * appears. Queued answer() replies settle confirmation dialogs, and the SHOPPING_DIALOG_SAVE_KEY
 * preference decides whether completing an item asks about recording a bill.
 */
package com.jalnetor.zxc.ui.shopping;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.account.ui.Main;
import com.jalnetor.account.ui.MainSetting;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.renovation.util.RenovationData;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.AccountingDao;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.ui.billing.AddBilling;
import com.jalnetor.zxc.ui.budget.BudgetDetail;
import com.jalnetor.zxc.ui.todo.Reminder;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Shopping: add, the open and done lists, completion with the bookkeeping choice, detail, edit, delete. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingTest extends AppTest {

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static View row(ListView list, int position) {
		// Builds a fresh row with no view to recycle, detached from the list. Clicks on it reach
		// whatever listeners the adapter set while building it.
		return list.getAdapter().getView(position, null, list);
	}

	static void pick(int item) {
		// Item positions line up with RenovationData.projectStages. For example, pick(2) picks
		// projectStages[2], as the stage assertions below show.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static ShoppingList openList(Main main) {
		click(main, R.id.shoppingListButton);
		ShoppingList list = next(main, ShoppingList.class);
		// The list fills its adapters asynchronously, so callers can read unfinishedList only
		// after this wait.
		await(() -> list.unfinishedList.getAdapter() != null);
		return list;
	}

	static void add(ShoppingList list, String name, String price, String number) {
		add(list, name, price, number, 0, 0);
	}

	/** Adds an item through AddShopping; a task or budget phase of 0 leaves it out. */
	static void add(ShoppingList list, String name, String price, String number, int task, int budget) {
		// The count is taken first so the wait below can tell when the new row appears. This only
		// works because new items land in the open list.
		int open = list.unfinishedList.getAdapter().getCount();
		click(list, R.id.bottom_reset_button);
		AddShopping add = next(list, AddShopping.class);
		type(add, R.id.shopping_name, name);
		type(add, R.id.shopping_price, price);
		type(add, R.id.shopping_number, number);
		// A phase of 0 skips the dialog entirely, since positions start at 0 and 0 is reserved for
		// leaving it out.
		if (task > 0) {
			click(add, R.id.shopping_iv_task);
			pick(task);
		}
		if (budget > 0) {
			click(add, R.id.shopping_buget);
			pick(budget);
		}
		click(add, R.id.submit_shopping);
		result(list, add);
		await(() -> list.unfinishedList.getAdapter().getCount() == open + 1);
	}

	static void check(ListView list, int position, boolean checked) {
		((CheckBox) row(list, position).findViewById(R.id.shopping_checkbox)).setChecked(checked);
	}

	@Test
	public void amountIsPriceTimesNumberKeptUpToDate() {
		Main main = signUp();
		click(main, R.id.addShoppingButton);
		AddShopping add = next(main, AddShopping.class);
		TextView total = (TextView) add.findViewById(R.id.add_shopping_total_price);
		type(add, R.id.shopping_price, "12.5");
		// The number field starts at 1, so the total is simply the price.
		assertEquals("12.5", total.getText().toString()); // the layout's number starts at 1
		type(add, R.id.shopping_number, "4");
		assertEquals("50", total.getText().toString());
		click(add, R.id.shopping_add);
		assertEquals("5", text(add.getWindow().getDecorView(), R.id.shopping_number));
		assertEquals("62.5", total.getText().toString());
		type(add, R.id.shopping_price, "2000");
		// 2000 × 5 = 10000, shown with a grouping separator and no decimals.
		assertEquals("10,000", total.getText().toString());
		type(add, R.id.shopping_price, ".");
		// A lone "." does not parse, so the last amount, 10000, is kept.
		assertEquals("incomplete price keeps the amount", 10000.0, add.shopping.getAmount(), 0);
		type(add, R.id.shopping_price, "2");
		type(add, R.id.shopping_number, "1");
		// Starting from 1, two decrements give 0, and the number stays at 0 rather than going
		// negative. The amount becomes 2 × 0 = 0.
		click(add, R.id.shopping_reduce);
		click(add, R.id.shopping_reduce);
		assertEquals("0", text(add.getWindow().getDecorView(), R.id.shopping_number));
		assertEquals(0.0, add.shopping.getAmount(), 0);
		type(add, R.id.shopping_number, "");
		click(add, R.id.shopping_add);
		// "+" leaves a blank number alone instead of treating it as 0 and incrementing.
		assertEquals("a blank number stays blank", "", text(add.getWindow().getDecorView(), R.id.shopping_number));
		type(add, R.id.shopping_name, "水泥");
		type(add, R.id.shopping_price, "3");
		click(add, R.id.submit_shopping);
		IzxShopping saved = new ShoppingDao(add.getHelper()).getShoppingById(add.shopping.getIzxid());
		// When saved, the blank number is stored as 0 and the amount as 3 × 0.
		assertEquals("the form's price, a blank number as 0", "3.0 0 0.0", saved.getPrice() + " " + saved.getNumber() + " " + saved.getAmount());
	}

	@Test
	public void addShoppingWithReminderPhasesAndPhoto() throws Exception {
		Main main = signUp();
		ShoppingList list = openList(main);
		assertEquals(View.VISIBLE, list.emptyText.getVisibility());
		// A long click on an empty list is not handled.
		assertFalse(list.unfinishedList.performLongClick());
		click(list, R.id.bottom_reset_button);
		AddShopping add = next(list, AddShopping.class);
		click(add, R.id.submit_shopping);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// The queued "no" answers the confirmation that cancel raises, so the form stays open.
		answer(false);
		click(add, R.id.cancel_shopping);
		assertFalse("cancel asks before leaving", add.isFinishing());

		type(add, R.id.shopping_name, "瓷砖");
		type(add, R.id.shopping_remark, "客厅");
		type(add, R.id.shopping_price, "12.5");
		type(add, R.id.shopping_number, "4");
		click(add, R.id.shopping_notify);
		Reminder reminder = next(add, Reminder.class);
		((TextView) reminder.findViewById(R.id.reminder_date)).setText("2031-3-9");
		((TextView) reminder.findViewById(R.id.reminder_time)).setText("8:05");
		click(reminder, R.id.reminder_confirm);
		result(add, reminder);
		click(add, R.id.shopping_task);
		// Stage 2 links the item to a task and stage 3 to a budget, which the DAO checks at the
		// end confirm.
		pick(2);
		click(add, R.id.shopping_iv_buget);
		pick(3);
		assertEquals(RenovationData.projectStages[2], text(add.getWindow().getDecorView(), R.id.shopping_task));
		assertEquals(RenovationData.projectStages[3], text(add.getWindow().getDecorView(), R.id.shopping_buget));

		// Registers the MediaScanner provider under the MediaStore authority before the camera
		// result is handled.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		click(add, R.id.btn_camera);
		// Writes the JPEG where the camera would have left it, then returns RESULT_OK for the
		// started capture intent.
		File photo = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertEquals(1, add.mediaAdapter.getCount());
		// Handling the result adds one media item and removes temp.jpg.
		assertFalse(photo.exists());

		click(add, R.id.submit_shopping);
		result(list, add);
		await(() -> list.unfinishedList.getAdapter().getCount() == 1);
		// The list total is 12.5 × 4 = 50.
		assertEquals("50", list.totalText.getText().toString());
		assertEquals(View.GONE, list.emptyText.getVisibility());
		IzxShopping s = new ShoppingDao(list.getHelper()).getShoppingById(((IzxShopping) list.unfinishedList.getAdapter().getItem(0)).getIzxid());
		assertEquals("客厅", s.getDescription());
		assertEquals(50.0, s.getAmount(), 0);
		assertEquals(Integer.valueOf(4), s.getNumber());
		assertEquals(Long.valueOf(FormatUtils.parseShortDateTime("2031-3-9 8:05").getTime()), s.getNotifyTime());
		assertEquals(main.getHelper().getCurrentUserId(), s.getShoppingOwner());
		assertEquals(Long.valueOf(2), new TaskDao(list.getHelper()).getTaskById(s.getTaskIzxid()).getPhaseIzxid());
		// The budget created for the item takes the item's name.
		assertEquals("瓷砖", new BudgetDao(list.getHelper()).getBudget(s.getBugetIzxid()).getBugetName());
		assertEquals(Long.valueOf(3), new BudgetDao(list.getHelper()).getBudget(s.getBugetIzxid()).getPhaseIzxid());
		assertEquals(1, list.getHelper().getMediaByIdString(s.getImages()).size());
	}

	static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(((IzxShopping) list.getAdapter().getItem(i)).getShoppingName()))
				return i;
		// -1 means no match. Passing it to row() would fail in the adapter.
		return -1;
	}

	static void menu(ShoppingList list, String name, int option) {
		// A long click on the row opens the item's popup menu. option is the id of the menu entry
		// to click in it.
		row(list.unfinishedList, indexOf(list.unfinishedList, name)).performLongClick();
		popup().getContentView().findViewById(option).performClick();
	}

	@Test
	public void listDetailCompleteEditDelete() {
		Main main = signUp();
		// Out of touch mode the list keeps a selection, so setSelection(1) decides which item a
		// long click on the list itself opens.
		new Instrumentation().setInTouchMode(false); // as with keys, where the list keeps a selection
		ShoppingList list = openList(main);
		add(list, "水泥", "30", "2", 2, 3);
		add(list, "电线", "5", "10");
		// The total is 30 × 2 + 5 × 10 = 60 + 50 = 110.
		assertEquals("110", list.totalText.getText().toString());
		list.unfinishedList.setSelection(1);
		list.unfinishedList.performLongClick();
		assertEquals(((IzxShopping) list.unfinishedList.getAdapter().getItem(1)).getShoppingName(), text(popup().getContentView(), R.id.shopping_list_item_name));
		popup().dismiss();
		// the budget line of an item still to buy shows the unfinished mark alone
		BudgetDetail budget = open(BudgetDetail.class, new Intent().putExtra("phaseId", 3L));
		ListView lines = (ListView) budget.findViewById(R.id.izxbudgetdetaillist_lv_4);
		await(() -> lines.getAdapter() != null);
		View line = lines.getAdapter().getView(0, null, lines);
		assertEquals(View.VISIBLE, line.findViewById(R.id.budget_detail_list_unfinished).getVisibility());
		assertEquals(View.GONE, line.findViewById(R.id.budget_detail_list_finished).getVisibility());

		row(list.unfinishedList, indexOf(list.unfinishedList, "水泥")).performClick();
		View detail = popup().getContentView();
		assertEquals("水泥", text(detail, R.id.shopping_list_item_name));
		assertEquals("30", text(detail, R.id.shopping_list_item_price));
		assertEquals("2", text(detail, R.id.shopping_list_item_number));
		// The count is the price times the number, 30 × 2.
		assertEquals("60", text(detail, R.id.shopping_list_item_count));
		assertEquals(main.getHelper().getProjectUserNameById(main.getHelper().getCurrentUserId()), text(detail, R.id.shopping_list_item_owner));
		assertEquals(RenovationData.projectStages[2], text(detail, R.id.shopping_list_item_stage));
		assertEquals(RenovationData.projectStages[3], text(detail, R.id.shopping_list_item_bill));
		// With no notify time and no completion, the expiry and completion lines are hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.shopping_expired_date_line).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.shopping_complete_date_line).getVisibility());
		popup().dismiss();

		ShoppingDao dao = new ShoppingDao(list.getHelper());
		IzxShopping wire = (IzxShopping) list.unfinishedList.getAdapter().getItem(indexOf(list.unfinishedList, "电线"));
		check(list.unfinishedList, indexOf(list.unfinishedList, "电线"), true);
		// Completing without a bill drops the open total to 60 and starts no AddBilling.
		popup().getContentView().findViewById(R.id.just_save_button).performClick();
		assertFalse(popup().isShowing());
		assertNull("直接保存 records no bill", shadowOf(list).getNextStartedActivity());
		assertEquals("60", list.totalText.getText().toString());
		assertEquals(1, list.completedList.getAdapter().getCount());
		assertEquals(Integer.valueOf(1), dao.getShoppingById(wire.getIzxid()).getIsCompleted());
		// Unchecking the only completed item moves it back to the open list and hides the
		// completed header.
		check(list.completedList, 0, false);
		assertEquals(2, list.unfinishedList.getAdapter().getCount());
		assertEquals(View.GONE, list.completedHeader.getVisibility());
		assertEquals(Integer.valueOf(0), dao.getShoppingById(wire.getIzxid()).getIsCompleted());

		menu(list, "水泥", R.id.first_options);
		AddShopping edit = next(list, AddShopping.class);
		assertEquals("水泥", text(edit.getWindow().getDecorView(), R.id.shopping_name));
		assertEquals("60", text(edit.getWindow().getDecorView(), R.id.add_shopping_total_price));
		type(edit, R.id.shopping_name, "水泥砂浆");
		// Two confirmations follow from the rename: yes for the task and no for the budget, in
		// that order.
		answer(true, false); // rename the task, keep the budget's name
		click(edit, R.id.submit_shopping);
		result(list, edit);
		await(() -> indexOf(list.unfinishedList, "水泥砂浆") >= 0);
		IzxShopping mortar = (IzxShopping) list.unfinishedList.getAdapter().getItem(indexOf(list.unfinishedList, "水泥砂浆"));
		assertEquals("水泥砂浆", new TaskDao(list.getHelper()).getTaskById(mortar.getTaskIzxid()).getTaskContent());
		assertEquals("水泥", new BudgetDao(list.getHelper()).getBudget(mortar.getBugetIzxid()).getBugetName());

		// 电线's budget and task are gone: it still opens, and deleting it asks nothing of them; then 水泥砂浆 and its budget go, its task stays
		IzxShopping gone = (IzxShopping) list.unfinishedList.getAdapter().getItem(indexOf(list.unfinishedList, "电线"));
		// These ids are changed on the adapter's in-memory object only, so the screens see links
		// to a task and a budget that do not exist.
		gone.setBugetIzxid(-1L);
		gone.setTaskIzxid(-1L);
		menu(list, "电线", R.id.first_options);
		assertEquals("电线", text(next(list, AddShopping.class).getWindow().getDecorView(), R.id.shopping_name));
		// Four replies are queued for the next dialogs, consumed in order by the edit and the two
		// deletes below.
		answer(true, true, true, false);
		menu(list, "电线", R.id.second_options);
		await(() -> list.unfinishedList.getAdapter().getCount() == 1);
		assertEquals("60", list.totalText.getText().toString());
		menu(list, "水泥砂浆", R.id.second_options);
		await(() -> list.unfinishedList.getAdapter().getCount() == 0);
		// Deletion is soft: the item and its budget get isDeleted 1, while the task is kept with
		// isDeleted 0.
		assertEquals(Integer.valueOf(1), dao.getShoppingById(mortar.getIzxid()).getIsDeleted());
		assertEquals(Integer.valueOf(1), new BudgetDao(list.getHelper()).getBudget(mortar.getBugetIzxid()).getIsDeleted());
		assertEquals(Integer.valueOf(0), new TaskDao(list.getHelper()).getTaskById(mortar.getTaskIzxid()).getIsDeleted());

		click(list, R.id.bottom_finish_button);
		// The bottom finish button closes the list.
		assertTrue(list.isFinishing());
	}

	@Test
	public void completionRecordsABillAsTheBookkeepingSettingSays() throws Exception {
		Main main = signUp();
		ShoppingList list = openList(main);
		// Member ids differ from user ids once a project has members from elsewhere: the user is member 5,
		// and member 1 is someone else.
		Dao<IzxProjectUser, Long> members = list.getHelper().getDao(IzxProjectUser.class);
		// The member row is deleted before it is created again, so that other can take its id
		// without a clash, and me is then re-created under the id plus 4.
		IzxProjectUser me = new ProjectRepository(list.getHelper()).listProjectUsers().get(0);
		members.delete(me);
		IzxProjectUser other = new IzxProjectUser();
		other.setIzxid(me.getIzxid());
		other.setProjectIzxid(me.getProjectIzxid());
		other.setUserIzxid(me.getUserIzxid() + 100);
		other.setUserNickName("工长");
		other.setIsDeleted(0);
		members.create(other);
		me.setIzxid(me.getIzxid() + 4);
		members.create(me);

		add(list, "瓷砖", "30", "2");
		check(list.unfinishedList, 0, true);
		popup().getContentView().findViewById(R.id.just_save_button).performClick();
		add(list, "油漆", "10", "1");
		check(list.completedList, 0, false);
		add(list, "胶水", "5", "1");
		// 瓷砖 was reopened after 油漆 was added and appears at index 1, above 油漆. 胶水, the newest, is
		// at index 0.
		assertEquals("reopened after 油漆 was added, listed above it", 1, indexOf(list.unfinishedList, "瓷砖"));

		check(list.unfinishedList, indexOf(list.unfinishedList, "瓷砖"), true);
		// The preference is 0 here (see the end of this block), which means completing an item
		// asks whether to record a bill.
		assertTrue("the setting asks", popup().isShowing());
		popup().getContentView().findViewById(R.id.in_diary_button).performClick();
		AddBilling bill = next(list, AddBilling.class);
		View form = bill.getWindow().getDecorView();
		// The bill's amount is 30 × 2 = 60, and its remark is the item name.
		assertEquals(60.0, Double.parseDouble(text(form, R.id.et_amount)), 0);
		assertEquals("瓷砖", text(form, R.id.et_remark));
		// The owner is chosen by project member id, not user id, so the spinner shows me and not
		// other, who holds my old id.
		assertEquals("the one who completed it", me.getUserNickName(),
				((IzxProjectUser) ((Spinner) bill.findViewById(R.id.sp_account_owner)).getSelectedItem()).getUserNickName());
		click(bill, R.id.button_clear);
		List<IzxAccounting> bills = new AccountingDao(list.getHelper()).queryAll();
		assertEquals(1, bills.size());
		assertEquals(60.0, bills.get(0).getAmount(), 0);
		assertEquals(Integer.valueOf(1), bills.get(0).getType());
		assertEquals(me.getUserNickName(), list.getHelper().getProjectUserNameByPId(bills.get(0).getOwner()));
		// The preference stays 0 because never_apply was not checked.
		assertEquals(0, FileUtils.getIntPreference("SHOPPING_DIALOG_SAVE_KEY", list));

		check(list.unfinishedList, indexOf(list.unfinishedList, "油漆"), true);
		((CheckBox) popup().getContentView().findViewById(R.id.never_apply_checkbox)).setChecked(true);
		popup().getContentView().findViewById(R.id.in_diary_button).performClick();
		assertEquals(AddBilling.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		check(list.unfinishedList, indexOf(list.unfinishedList, "胶水"), true);
		assertFalse("a remembered choice does not ask", popup().isShowing());
		// The bill for 胶水 is prefilled from the item and passed as a Serializable extra under this
		// key.
		IzxAccounting glue = (IzxAccounting) shadowOf(list).getNextStartedActivity().getSerializableExtra("com.jalnetor.beans.IzxAccounting");
		assertEquals("胶水", glue.getContent());

		MainSetting setting = open(MainSetting.class, null);
		Spinner mode = (Spinner) setting.findViewById(R.id.shopDialogSpinner);
		// Position 1 is the remembered "record a bill" choice. Position 2, picked next, means
		// completing records nothing.
		assertEquals(1, mode.getSelectedItemPosition());
		mode.setSelection(2);
		// Runs the spinner's selection listener so the new mode is saved before the next
		// completion.
		shadowOf(Looper.getMainLooper()).idle();
		check(list.completedList, indexOf(list.completedList, "胶水"), false);
		check(list.unfinishedList, indexOf(list.unfinishedList, "胶水"), true);
		assertFalse(popup().isShowing());
		assertNull("采购完成后不记账", shadowOf(list).getNextStartedActivity());
		// Still only the one bill saved earlier, since 油漆's and 胶水's forms were never submitted.
		assertEquals(1, new AccountingDao(list.getHelper()).queryAll().size());
	}
}
