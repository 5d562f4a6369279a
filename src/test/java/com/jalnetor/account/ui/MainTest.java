/*
 * Robolectric tests of the Main screen's three pages, its menu and its shortcuts. They run offline
 * by default, so Main's own sync stops early and the pages load from the local database. The
 * helpers through, back, addBill and addTodo open a screen from Main, fill it in, and pass its
 * result back by hand so Main reloads as it would on a device. SyncTest's helpers switch a single
 * test online. Steps ending in await(() -> true) only let queued main-thread work run before the
 * next assertion.
 */
package com.jalnetor.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.beans.FinanceChartListItem;
import com.jalnetor.beans.IzxBuget;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.db.BudgetDao;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.services.SyncTest;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.zxc.ui.billing.AddBilling;
import com.jalnetor.zxc.ui.billing.Billing;
import com.jalnetor.zxc.ui.budget.Budget;
import com.jalnetor.zxc.ui.diary.AddDiary;
import com.jalnetor.zxc.ui.diary.DiaryList;
import com.jalnetor.zxc.ui.progress.AddProgress;
import com.jalnetor.zxc.ui.project.ProjectAddress;
import com.jalnetor.zxc.ui.project.ProjectName;
import com.jalnetor.zxc.ui.shopping.AddShopping;
import com.jalnetor.zxc.ui.shopping.ShoppingList;
import com.jalnetor.zxc.ui.todo.AddToDo;
import com.jalnetor.zxc.ui.todo.ToDoList;
import com.jalnetor.zxc.widget.ScrollLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Main: home counts and shortcuts, the finance chart page, the task progress page, menu and exit. */
public class MainTest extends AppTest {
	/** The device reports no network, so Main's sync stops at its own check and the pages load from the database. */
	@Before
	public void offline() {
		goOffline();
	}

	public static void goOffline() {
		// Public so other test classes can reuse it. Clearing the active network info makes Main
		// see no connection.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a button of main and opens the screen it started. */
	public static <T extends Activity> T through(Main main, int button, Class<T> type) {
		click(main, button);
		return next(main, type);
	}

	/** Hands the finished screen's result back to main, as Android does. */
	public static void back(Activity main, Activity screen) {
		// The screen must have finished itself before its result is delivered.
		assertTrue(screen.isFinishing());
		// The screen's own intent is passed as the request, and receiveResult matches it against
		// main's recorded starts.
		shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		// The condition is always true, so this only lets follow-up work on the main looper run
		// before returning.
		await(() -> true);
	}

	/**
	 * phase selects an item of the accounting planning spinner; the finance chart test uses 0 and
	 * 1 to fill two separate phases.
	 */
	static void addBill(Main main, int button, String amount, int phase) {
		AddBilling bill = through(main, button, AddBilling.class);
		type(bill, R.id.et_amount, amount);
		type(bill, R.id.et_remark, "水电");
		((Spinner) bill.findViewById(R.id.sp_account_planning)).setSelection(phase);
		// Clicking button_clear ends the screen here, as back checks that it has finished.
		click(bill, R.id.button_clear);
		back(main, bill);
	}

	static void addTodo(Main main) {
		AddToDo todo = through(main, R.id.addTodoButton, AddToDo.class);
		type(todo, R.id.content_edittext, "买瓷砖");
		click(todo, R.id.save_button);
		back(main, todo);
	}

	@Test
	public void homeCountsFollowABillAndATodoAndItsShortcutsOpenTheirScreens() {
		Main main = signUp();
		await(() -> "0".equals(text(main, R.id.todoCountView)));
		int[] buttons = { R.id.addTodoButton, R.id.todoListButton, R.id.addBillingButton, R.id.addShoppingButton,
				R.id.shoppingListButton, R.id.billingListButton, R.id.addDiaryButton, R.id.diaryListButton,
				R.id.cameraDiaryButton };
		Class<?>[] screens = { AddToDo.class, ToDoList.class, AddBilling.class, AddShopping.class, ShoppingList.class,
				Billing.class, AddDiary.class, DiaryList.class, AddDiary.class };
		// Each shortcut is checked by the class of the next started activity, and the check also
		// removes that start from the queue.
		for (int i = 0; i < buttons.length; i++) {
			click(main, buttons[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		addBill(main, R.id.addBillingButton, "300", 0);
		addTodo(main);
		await(() -> "1".equals(text(main, R.id.todoCountView)));
		assertEquals("1", text(main, R.id.billingCountView));
		assertEquals("0", text(main, R.id.shoppingCountView));
		assertEquals("0", text(main, R.id.diaryCountView));
		// A single 300 bill shows as -300 money.
		assertEquals("-300", text(main, R.id.moneyView));
		assertEquals("0", text(main, R.id.budgetSummaryView));

		// With the box unchecked, create goes to ProjectAddress. Skip with the box checked goes to
		// Budget, and because the choice is kept, the third click goes straight to Budget.
		budgetChoice(main, R.id.createButton, false);
		assertEquals(ProjectAddress.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		budgetChoice(main, R.id.skipButton, true);
		assertEquals(Budget.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.budgetButton);
		assertEquals(Budget.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		IzxClientSetting setting = main.getHelper().getClientSetting();
		// With no current project, these shortcuts offer a dialog whose first item creates a
		// project.
		setting.setCurrentProjectId(null);
		main.getHelper().saveClientSetting(setting);
		for (int button : new int[] { R.id.billingListButton, R.id.cameraDiaryButton }) {
			click(main, button);
			AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("新建一个项目", choice.getListView().getAdapter().getItem(0));
			shadowOf(choice).clickOnItem(0);
			assertEquals(ProjectName.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Online, each sync that Main starts ends with the home page's counts reloaded, even when it only uploads. */
	@Test
	public void homeCountsShowAfterEachSyncOnline() {
		// Switches this test to Wi-Fi before signUp, overriding the offline setup.
		SyncTest.network(ConnectivityManager.TYPE_WIFI);
		Main main = signUp();
		SyncTest.runSync(main);
		await(() -> "0".equals(text(main, R.id.todoCountView)));
		addBill(main, R.id.addBillingButton, "2680", 0);
		addTodo(main);
		// This sync has local changes to upload, and the counts must still reload after it.
		SyncTest.runSync(main);
		await(() -> "1".equals(text(main, R.id.todoCountView)));
		assertEquals("1", text(main, R.id.billingCountView));
	}

	/** The budget button of a project not yet estimated offers an estimate first; a kept choice skips the offer. */
	private static void budgetChoice(Main main, int button, boolean keep) {
		click(main, R.id.budgetButton);
		// The latest popup is the estimate offer that the budget button just opened.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((CheckBox) popup.findViewById(R.id.saveCheck)).setChecked(keep);
		popup.findViewById(button).performClick();
	}

	@Test
	public void financeChartShowsSpendingPerPhaseAgainstTheBudget() {
		Main main = signUp();
		IzxBuget budget = new IzxBuget();
		budget.setAmount(2000D);
		// A budget of 2000 is saved before the finance tab is opened.
		new BudgetDao(main.getHelper()).saveBudget(budget);
		click(main, R.id.second_tab);
		assertEquals(1, main.currentPage);
		await(() -> text(main, R.id.total_budget).length() > 0);
		// With no spending yet, the chart shows its hint text.
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_finance_hint_text).getVisibility());
		addBill(main, R.id.main_finance_add_image, "300", 0);
		addBill(main, R.id.main_finance_add_image, "200", 1);
		// Bills of 300 and 200 total -500 against the 2000 budget, so 500 / 2000 gives 25 percent
		// spent.
		await(() -> "-500".equals(text(main, R.id.total_budget)));
		assertEquals("25", text(main, R.id.spend_percent));
		assertEquals(View.GONE, main.findViewById(R.id.main_finance_hint_text).getVisibility());
		ListView list = (ListView) main.findViewById(R.id.finance_listview);
		// One row per phase, in phase order, each holding that phase's spending.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(300D, ((FinanceChartListItem) list.getAdapter().getItem(0)).getValue(), 0);
		assertEquals(200D, ((FinanceChartListItem) list.getAdapter().getItem(1)).getValue(), 0);
		click(main, R.id.main_finance_accounting);
		next(main, Billing.class);
	}

	@Test
	public void tasksCompleteByCheckAndTakeProgressFromTheBottomMenu() {
		Main main = signUp();
		click(main, R.id.third_tab);
		ExpandableListView tasks = (ExpandableListView) main.findViewById(R.id.task_main_content);
		// The task list's adapter is set only once its data has loaded.
		await(() -> tasks.getExpandableListAdapter() != null);
		assertEquals("0", text(main, R.id.main_progress_hint_percent));
		IzxTask first = (IzxTask) tasks.getExpandableListAdapter().getChild(0, 0);
		// getChildView builds a row bound to the first task. Checking its box writes completion to
		// the database, as the next assertion reads back.
		View row = tasks.getExpandableListAdapter().getChildView(0, 0, false, null, tasks);
		((CheckBox) row.findViewById(R.id.task_check)).setChecked(true);
		TaskDao dao = new TaskDao(main.getHelper());
		assertEquals(Integer.valueOf(1), dao.getTaskById(first.getIzxid()).getIsCompleted());
		assertTrue(Double.parseDouble(text(main, R.id.main_progress_hint_percent)) > 0);
		// The home page's budget summary shows the same progress percent.
		assertEquals(text(main, R.id.main_progress_hint_percent), text(main, R.id.budgetSummaryView));

		// A plain click on a row shows a popup with the task's content.
		tasks.getExpandableListAdapter().getChildView(0, 0, false, null, tasks).performClick();
		View detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(first.getTaskContent(), ((TextView) detail.findViewById(R.id.task_detail)).getText().toString());
		IzxTask second = (IzxTask) tasks.getExpandableListAdapter().getChild(0, 1);
		// first_options on the long-press menu opens AddProgress filled with that task's content,
		// and saving edits the same task.
		taskMenu(main, tasks, 1, R.id.first_options);
		AddProgress progress = next(main, AddProgress.class);
		assertEquals(second.getTaskContent(), text(progress, R.id.progress_content));
		type(progress, R.id.progress_content, "水电改造验收");
		click(progress, R.id.save_button);
		back(main, progress);
		assertEquals("水电改造验收", dao.getTaskById(second.getIzxid()).getTaskContent());

		// Counts the tasks at phase index 2 before adding one there, so group 2 of the list must
		// grow by exactly one.
		int before = dao.getTasksByPhase().get(2).size();
		progress = through(main, R.id.main_progress_add_area, AddProgress.class);
		type(progress, R.id.progress_content, "安装空调");
		((Spinner) progress.findViewById(R.id.progress_phase)).setSelection(2);
		click(progress, R.id.save_button);
		back(main, progress);
		await(() -> tasks.getExpandableListAdapter().getChildrenCount(2) == before + 1);

		IzxTask third = (IzxTask) tasks.getExpandableListAdapter().getChild(0, 2);
		// second_options marks the task deleted rather than removing its row from the database.
		taskMenu(main, tasks, 2, R.id.second_options);
		assertEquals(Integer.valueOf(1), dao.getTaskById(third.getIzxid()).getIsDeleted());
	}

	/** Long-presses a task row of the first phase and picks an option of the menu that opens. */
	private static void taskMenu(Main main, ExpandableListView tasks, int child, int option) {
		tasks.getExpandableListAdapter().getChildView(0, child, false, null, tasks).performLongClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(option).performClick();
		await(() -> true);
	}

	@Test
	public void tabsAndPagesMoveTogetherAndTheMenuAndBackButtonsDoTheirJobs() {
		Main main = signUp();
		click(main, R.id.second_tab);
		assertEquals(1, main.currentPage);
		ScrollLayout pages = (ScrollLayout) main.findViewById(R.id.container);
		// Dragging right, from x 50 to 300, goes back to page 0 and starts the header cursor's
		// animation.
		swipe(pages, 50, 300);
		assertEquals(0, main.currentPage);
		assertNotNull(main.findViewById(R.id.main_head_cursor).getAnimation());
		swipe(pages, 300, 50);
		assertEquals(1, main.currentPage);

		click(main, R.id.refresh_button);
		// Offline, refresh only shows the no-network toast.
		assertEquals("请检查网络连接，再进行同步操作！", ShadowToast.getTextOfLatestToast());
		menu(main, R.id.settingsView);
		assertEquals(9, shadowOf(main).getNextStartedActivityForResult().requestCode);
		String other = "member" + System.nanoTime() % 100000000;
		// Another user is registered on the server so it can be added as a member.
		assertEquals(Integer.valueOf(200), WebServiceHelper.registerUser(other + "@qq.com", other, "secret1"));
		addMember(main, "nobody" + other);
		// showedToast checks every toast shown, not only the latest.
		await(() -> ShadowToast.showedToast("该用户不存在"));
		addMember(main, other + "@qq.com");
		await(() -> ShadowToast.showedToast("用户添加成功"));
		// The project then has two users: the signed-up owner and the added member.
		assertEquals(2, new ProjectRepository(main.getHelper()).listProjectUsers().size());
		menu(main, R.id.logoutView);
		next(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		assertTrue(main.getHelper().getClientSetting().isLogout());

		Main again = open(Main.class, null);
		menu(again, R.id.exitView);
		assertTrue(again.isFinishing());
		again = open(Main.class, null);
		// add_button leaves Main open, while the back key finishes it.
		click(again, R.id.add_button);
		assertFalse(again.isFinishing());
		again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(again.isFinishing());
	}

	private static void swipe(ScrollLayout pages, float from, float to) {
		// Ten moves spread evenly between from and to over 100 ms, then a release at 110 ms. A 250
		// px drag over about 100 ms is roughly 2500 px/s, well past ScrollLayout's 600 px/s fling
		// threshold.
		long t = SystemClock.uptimeMillis();
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
		for (int i = 1; i <= 10; i++)
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, 100, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, 100, 0));
		await(() -> true);
	}

	/** Opens Main's menu from its menu button and picks an entry. */
	private static void menu(Main main, int entry) {
		click(main, R.id.menu_button);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The menu must be showing before an entry is picked from it.
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(entry).performClick();
		await(() -> true);
	}

	private static void addMember(Main main, String name) {
		// accountView opens the add-member popup, and the outcome arrives as a toast that the
		// caller awaits.
		menu(main, R.id.accountView);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((TextView) popup.findViewById(R.id.accountInput)).setText(name);
		popup.findViewById(R.id.accountConfirmButton).performClick();
	}
}
