package com.jalnetor.zxc.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.account.ui.Main;
import com.jalnetor.account.ui.MainTest;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.zxc.ui.billing.AddBilling;
import com.jalnetor.zxc.ui.todo.AddToDo;
import com.jalnetor.zxc.ui.todo.Reminder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/** Reminders: Main's receiver schedules alarms, the alarm's notification, the reminder screens, missed reminders. */
public class ReminderTest extends AppTest {
	/**
	 * Runs before every test, so each test body's signUp() happens after MainTest.goOffline().
	 */
	@Before
	public void offline() {
		MainTest.goOffline();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads the shadow's list anew on each call, so the await conditions below see alarms as they
	 * are scheduled or cancelled.
	 */
	private static List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/** A whole minute, days from today, as the Reminder screen can pick it. */
	private static Calendar minute(int days) {
		// For example, minute(2) is two days from now at 09:30:00.000 and minute(-2) is two days
		// ago. Seconds and milliseconds are zeroed because the pickers set only hour and minute,
		// and the tests compare notifyTime and triggerAtTime with getTimeInMillis() exactly.
		Calendar at = Calendar.getInstance();
		at.add(Calendar.DAY_OF_MONTH, days);
		at.set(Calendar.HOUR_OF_DAY, 9);
		at.set(Calendar.MINUTE, 30);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		return at;
	}

	/** Adds a to-do on AddToDo, its reminder picked with the Reminder screen's date and time pickers. */
	private static IzxTodo addTodo(Main main, String content, Calendar at) {
		AddToDo add = MainTest.through(main, R.id.addTodoButton, AddToDo.class);
		type(add, R.id.content_edittext, content);
		click(add, R.id.reminder_button);
		Reminder reminder = next(add, Reminder.class);
		click(reminder, R.id.reminder_date);
		// The latest dialog is the date picker the click just opened, so this must come right
		// after that click.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is zero-based, which is the form DatePickerDialog.updateDate takes.
		date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(reminder, R.id.reminder_time);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(reminder, R.id.reminder_confirm);
		// Hands the Reminder screen's result back to AddToDo before saving, so the save carries
		// the picked notify time.
		MainTest.back(add, reminder);
		click(add, R.id.save_button);
		MainTest.back(main, add);
		// Matches the saved to-do by content. Contents must differ within a test, or the first
		// match is returned.
		for (IzxTodo todo : new TodoDao(main.getHelper()).getProjectTodos(true))
			if (content.equals(todo.getTodoContent()))
				return todo;
		throw new AssertionError("not saved: " + content);
	}

	/** Fires the one alarm scheduled for action and returns the screen the receiver started. */
	private static Intent fire(String action) {
		// If several alarms share the action, the loop keeps the last one.
		ScheduledAlarm alarm = null;
		for (ScheduledAlarm a : alarms())
			if (action.equals(shadowOf(a.operation).getSavedIntent().getAction()))
				alarm = a;
		shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
		// The receiver starts its screen asynchronously. getNextStartedActivity then removes that
		// intent from the queue, so a second fire() sees only the next start.
		await(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return shadowOf(app()).getNextStartedActivity();
	}

	private static Notification notification() {
		List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		// Exactly one notification must be posted, so this is only meaningful after a single alarm
		// has fired.
		assertEquals(1, posted.size());
		return posted.get(0);
	}

	@Test
	public void aTodoReminderIsScheduledAtItsTimeFiresANotificationAndDoneCompletesIt() {
		Main main = signUp();
		Calendar at = minute(2);
		IzxTodo todo = addTodo(main, "验收水电", at);
		// The stored notify time is the exact millisecond value of 09:30 two days ahead, because
		// minute() zeroed seconds and millis.
		assertEquals(Long.valueOf(at.getTimeInMillis()), todo.getNotifyTime());
		await(() -> alarms().size() == 1);
		ScheduledAlarm alarm = alarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(ReminderReceiver.class.getName(), broadcast.getComponent().getClassName());
		assertEquals("TODO" + todo.getIzxid(), broadcast.getAction());
		// Type 5 cancels the to-do's alarm, so the list empties. Type 2 then schedules it again,
		// bringing back a single alarm.
		send(main, 5, todo);
		await(() -> alarms().isEmpty());
		send(main, 2, todo);
		await(() -> alarms().size() == 1);

		Intent started = fire("TODO" + todo.getIzxid());
		Notification posted = notification();
		assertEquals(Main.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		// The notification's RemoteViews are inflated so that their title and text views can be
		// read.
		View shown = posted.contentView.apply(app(), null);
		assertEquals("验收水电", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		assertTrue(((TextView) shown.findViewById(R.id.text)).getText().toString().endsWith(main.getHelper().getCurrentUser().getNickname()));

		TodoReminder screen = open(TodoReminder.class, started);
		assertEquals("验收水电", MainTest.text(screen, R.id.all_todo_content));
		TodoDao dao = new TodoDao(main.getHelper());
		// Opening the reminder screen alone marks the to-do as shown (isShowed 1) before anything
		// is clicked.
		assertEquals(1, dao.getTodoById(todo.getIzxid()).getIsShowed().intValue());
		click(screen, R.id.todo_finish);
		assertTrue(screen.isFinishing());
		assertEquals(Integer.valueOf(1), dao.getTodoById(todo.getIzxid()).getIsCompleted());
	}

	/** Sends Main's receiver what the to-do and shopping screens send it. */
	private static void send(Main main, int type, Serializable item) {
		// Builds the same broadcast the to-do and shopping screens send: a fixed action with the
		// TYPE code and the item as a Serializable under DATA. The tests use 2 and 5 for to-dos
		// and 3 and 6 for shopping, one scheduling and the other cancelling.
		Intent intent = new Intent("com.jalnetor.zxc.ui.SetReminderReceiver");
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		bundle.putSerializable("DATA", item);
		intent.putExtras(bundle);
		main.sendBroadcast(intent);
	}

	@Test
	public void aShoppingReminderIsCancelledRescheduledAtStartAndItsScreenCancelsOrCompletes() {
		Main main = signUp();
		IzxShopping shopping = new IzxShopping();
		shopping.setShoppingName("瓷砖");
		shopping.setPrice(50D);
		shopping.setNumber(4);
		shopping.setAmount(200D);
		shopping.setShoppingOwner(main.getHelper().getCurrentUserId());
		// A notify time one day ahead, so scheduling it produces a future alarm.
		shopping.setNotifyTime(minute(1).getTimeInMillis());
		ShoppingDao dao = new ShoppingDao(main.getHelper());
		// The task, budget and third argument are all null, so the item is saved on its own.
		assertTrue(dao.saveShoppingWithTaskAndBudget(shopping, null, null, null));
		send(main, 3, shopping);
		await(() -> alarms().size() == 1);
		send(main, 6, shopping);
		await(() -> alarms().isEmpty());
		// A freshly started Main schedules the stored future reminder again, even though type 6
		// cancelled its alarm.
		Main restarted = open(Main.class, null);
		await(() -> alarms().size() == 1);

		Intent started = fire("SHOPPING" + shopping.getIzxid());
		assertEquals("瓷砖", ((TextView) notification().contentView.apply(app(), null).findViewById(R.id.title)).getText().toString());
		ShoppingReminder screen = open(ShoppingReminder.class, started);
		// "200" is the saved amount, 50 × 4, as the screen shows it.
		assertEquals("200", MainTest.text(screen, R.id.shopping_reminder_total_amount));
		click(screen, R.id.shopping_reminder_add_bill);
		assertTrue(screen.isFinishing());
		// Adding a bill from the reminder closes the screen but leaves the item open (isCompleted
		// 0).
		assertEquals(Integer.valueOf(0), dao.getShoppingById(shopping.getIzxid()).getIsCompleted());

		// With the bookkeeping preference set to 1, "done" both completes the item and goes
		// straight on to AddBilling with the amount filled in.
		FileUtils.putIntPref("SHOPPING_DIALOG_SAVE_KEY", 1, restarted);
		screen = open(ShoppingReminder.class, started);
		click(screen, R.id.shopping_reminder_done);
		assertEquals(Integer.valueOf(1), dao.getShoppingById(shopping.getIzxid()).getIsCompleted());
		AddBilling bill = next(screen, AddBilling.class);
		assertEquals("200.0", MainTest.text(bill, R.id.et_amount));
	}

	@Test
	public void missedRemindersShowInMainsPopupAtStartUntilConfirmed() {
		Main main = signUp();
		// The reminder lies two days in the past, so no alarm may be scheduled for it.
		IzxTodo missed = addTodo(main, "订购橱柜", minute(-2));
		await(() -> true);
		assertTrue(alarms().isEmpty());

		// The next start of Main lists past, unshown reminders in a popup.
		open(Main.class, null);
		await(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.missed_reminder_list);
		assertEquals(1, list.getAdapter().getCount());
		popup.getContentView().findViewById(R.id.confirm_missed_reminder).performClick();
		assertFalse(popup.isShowing());
		// Confirming the popup marks the to-do as shown, which keeps it out of the missed list
		// afterwards.
		assertEquals(1, new TodoDao(main.getHelper()).getTodoById(missed.getIzxid()).getIsShowed().intValue());

		open(Main.class, null);
		await(() -> true);
		PopupWindow latest = shadowOf(app()).getLatestPopupWindow();
		// On the third start there must be no new showing popup: either the latest popup is still
		// the confirmed one, or whatever came later is not showing.
		assertTrue(latest == popup || !latest.isShowing());
	}
}
