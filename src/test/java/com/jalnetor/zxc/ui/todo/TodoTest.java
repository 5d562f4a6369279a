package com.jalnetor.zxc.ui.todo;

import static com.jalnetor.zxc.ui.shopping.ShoppingTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.account.ui.Main;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.renovation.util.RenovationData;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.db.TodoDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** To-do: add, the open and done lists, completion by check or swipe, the detail popup, edit, delete. */
public class TodoTest extends AppTest {

	static ToDoList openList(Main main) {
		click(main, R.id.todoListButton);
		ToDoList list = next(main, ToDoList.class);
		// The lists are filled asynchronously, so callers may only read the adapters after this
		// wait.
		await(() -> list.uncompletedListView.getAdapter() != null);
		return list;
	}

	static IzxTodo add(ToDoList list, String content, int phase) {
		return add(list, content, phase, null);
	}

	static IzxTodo add(ToDoList list, String content, int phase, String date) {
		// Counting first lets the wait below detect the new row. This relies on new to-dos landing
		// in the open list.
		int open = list.uncompletedListView.getAdapter().getCount();
		click(list, R.id.add_button);
		AddToDo add = next(list, AddToDo.class);
		type(add, R.id.content_edittext, content);
		// A phase of 0 leaves the stage out, and a null date leaves out the reminder. The date
		// text alone is set, so the time is whatever the Reminder screen already holds.
		if (phase > 0) {
			click(add, R.id.phase_button);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(phase);
		}
		if (date != null) {
			click(add, R.id.reminder_button);
			Reminder reminder = next(add, Reminder.class);
			((TextView) reminder.findViewById(R.id.reminder_date)).setText(date);
			click(reminder, R.id.reminder_confirm);
			result(add, reminder);
		}
		click(add, R.id.save_button);
		result(list, add);
		await(() -> list.uncompletedListView.getAdapter().getCount() == open + 1);
		// Returns the adapter's object, so the id is set but the fields are those the list loaded.
		return todo(list.uncompletedListView, content);
	}

	static int indexOf(ListView list, String content) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (content.equals(((IzxTodo) list.getAdapter().getItem(i)).getTodoContent()))
				return i;
		return -1;
	}

	static IzxTodo todo(ListView list, String content) {
		int i = indexOf(list, content);
		// Returns null when no row has this content.
		return i < 0 ? null : (IzxTodo) list.getAdapter().getItem(i);
	}

	static View row(ListView list, String content) {
		// A missing content gives -1, which getView does not accept.
		return list.getAdapter().getView(indexOf(list, content), null, list);
	}

	static void menu(ToDoList list, String content, int option) {
		row(list.uncompletedListView, content).performLongClick();
		popup().getContentView().findViewById(option).performClick();
	}

	@Test
	public void addTodoWithOwnerPhaseAndReminder() {
		Main main = signUp();
		ToDoList list = openList(main);
		assertEquals(View.VISIBLE, list.emptyHintView.getVisibility());
		assertFalse(list.uncompletedListView.performLongClick());
		click(list, R.id.add_button);
		AddToDo add = next(list, AddToDo.class);
		click(add, R.id.save_button);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		answer(false);
		click(add, R.id.delete_button);
		assertFalse("cancel asks before leaving", add.isFinishing());

		type(add, R.id.content_edittext, "约水电工");
		click(add, R.id.phase_button);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(RenovationData.projectStages[2], text(add.getWindow().getDecorView(), R.id.phase_textview));
		click(add, R.id.reminder_button);
		Reminder reminder = next(add, Reminder.class);
		assertEquals(View.GONE, reminder.findViewById(R.id.remove_reminder).getVisibility());
		click(reminder, R.id.reminder_date);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so 2 is shown as 3 in the date text checked below.
		date.updateDate(2031, 2, 9);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(reminder, R.id.reminder_time);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(8, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the picker callbacks posted to the main looper update the Reminder screen's text.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2031-3-9", text(reminder.getWindow().getDecorView(), R.id.reminder_date));
		// The time is shown without zero padding, yet it is saved as 08:05, as the check below
		// confirms.
		assertEquals("8:5", text(reminder.getWindow().getDecorView(), R.id.reminder_time));
		click(reminder, R.id.reminder_confirm);
		result(add, reminder);
		click(add, R.id.save_button);
		result(list, add);
		await(() -> list.uncompletedListView.getAdapter().getCount() == 1);
		assertEquals(View.GONE, list.emptyHintView.getVisibility());
		IzxTodo saved = new TodoDao(list.getHelper()).getTodoById(todo(list.uncompletedListView, "约水电工").getIzxid());
		assertEquals(Long.valueOf(FormatUtils.parseShortDateTime("2031-3-9 8:05").getTime()), saved.getNotifyTime());
		assertEquals(main.getHelper().getCurrentUserId(), saved.getTodoOwner());
		assertEquals(Long.valueOf(2), new TaskDao(list.getHelper()).getTaskById(saved.getTaskIzxid()).getPhaseIzxid());
		assertEquals("约水电工", new TaskDao(list.getHelper()).getTaskById(saved.getTaskIzxid()).getTaskContent());
	}

	static String content(ListView list, int position) {
		return ((IzxTodo) list.getAdapter().getItem(position)).getTodoContent();
	}

	static void swipe(ListView list, int position, int distance) {
		View.OnTouchListener listener = shadowOf(list).getOnTouchListener();
		// The touch lands 5 pixels below the top of the laid-out child. That child exists only
		// after measure and layout, so callers must lay the list out first.
		int y = list.getChildAt(position).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		// A down and an up event, 100 ms apart at the same height, separated horizontally by
		// distance pixels starting from x 20.
		listener.onTouch(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		listener.onTouch(list, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20 + distance, y, 0));
	}

	@Test
	public void openAndDoneListsCompleteByCheckOrSwipe() {
		Main main = signUp();
		ToDoList list = openList(main);
		IzxTodo lamps = add(list, "买灯具", 0);
		IzxTodo paint = add(list, "刷墙", 0);
		TodoDao dao = new TodoDao(list.getHelper());
		// Out of touch mode the selection holds, so the list's own long click opens the row at
		// position 1.
		list.uncompletedListView.setSelection(1); // out of touch mode, as with keys, the list keeps a selection
		list.uncompletedListView.performLongClick();
		assertEquals(content(list.uncompletedListView, 1), text(popup().getContentView(), R.id.detail_content_text));
		popup().dismiss();
		assertEquals(View.GONE, list.completedEmptyView.getVisibility());

		((CheckBox) row(list.uncompletedListView, "刷墙").findViewById(R.id.todo_checkbox)).setChecked(true);
		assertEquals("刷墙", content(list.completedListView, 0));
		assertEquals(1, list.uncompletedListView.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.completedEmptyView.getVisibility());
		// Checking the box saves the completion and records the current user as the one who
		// completed it.
		assertEquals(Integer.valueOf(1), dao.getTodoById(paint.getIzxid()).getIsCompleted());
		assertEquals(main.getHelper().getCurrentUserId(), dao.getTodoById(paint.getIzxid()).getWhoCompleted());
		((CheckBox) row(list.completedListView, "刷墙").findViewById(R.id.todo_checkbox)).setChecked(false);
		// Reopened, 刷墙 goes back to the top of the open list, so 买灯具 is now at position 1.
		assertEquals("刷墙", content(list.uncompletedListView, 0));
		assertEquals(View.GONE, list.completedEmptyView.getVisibility());
		assertEquals(Integer.valueOf(0), dao.getTodoById(paint.getIzxid()).getIsCompleted());

		// The swipe listener sits on the open list; it reads positions from the list's laid-out rows.
		ListView open = list.uncompletedListView;
		// Lays the list out at 480 wide and at most 800 high, so getChildAt returns real rows for
		// swipe().
		open.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		open.layout(0, 0, 480, open.getMeasuredHeight());
		// An 8-pixel move does not count as a swipe, but 200 pixels completes the row.
		swipe(open, 1, 8);
		assertEquals("a short move is no swipe", 2, open.getAdapter().getCount());
		swipe(open, 1, 200);
		assertEquals("买灯具", content(list.completedListView, 0));
		assertEquals("刷墙", content(open, 0));
		assertEquals(Integer.valueOf(1), dao.getTodoById(lamps.getIzxid()).getIsCompleted());

		list.finish();
		// A fresh list loads the same split from the database, so both completions were persisted.
		ToDoList again = openList(main);
		assertEquals(1, again.uncompletedListView.getAdapter().getCount());
		assertEquals(1, again.completedListView.getAdapter().getCount());
		click(again, R.id.back_button);
		assertTrue(again.isFinishing());
	}

	@Test
	public void detailPopupClearsReminderOwnerAndTask() {
		Main main = signUp();
		ToDoList list = openList(main);
		IzxTodo tiles = add(list, "贴瓷砖", 4, "2031-3-9");
		TodoDao dao = new TodoDao(list.getHelper());
		row(list.uncompletedListView, "贴瓷砖").performClick();
		View detail = popup().getContentView();
		assertEquals("贴瓷砖", text(detail, R.id.detail_content_text));
		// The detail popup shows the date zero-padded, unlike the Reminder screen's "2031-3-9".
		assertTrue(text(detail, R.id.detail_reminder_text).startsWith("2031-03-09"));
		assertEquals(main.getHelper().getProjectUserNameById(main.getHelper().getCurrentUserId()), text(detail, R.id.detail_owner_text));
		assertEquals(RenovationData.projectStages[4], text(detail, R.id.detail_phase_text));
		assertEquals(View.GONE, detail.findViewById(R.id.detail_completed_row).getVisibility());
		row(list.uncompletedListView, "贴瓷砖").performClick();
		// Clicking the row again keeps the popup already shown instead of opening another.
		assertSame("one popup at a time", detail, popup().getContentView());

		// Each edit button hides its row in the open popup and clears that field in the database
		// straight away.
		detail.findViewById(R.id.detail_reminder_edit).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_notify_today).getVisibility());
		assertNull(dao.getTodoById(tiles.getIzxid()).getNotifyTime());
		detail.findViewById(R.id.detail_owner_edit).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_todo_owner).getVisibility());
		assertNull(dao.getTodoById(tiles.getIzxid()).getTodoOwner());
		detail.findViewById(R.id.detail_phase_edit).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_task).getVisibility());
		assertNull(dao.getTodoById(tiles.getIzxid()).getTaskIzxid());
		popup().dismiss();

		row(list.uncompletedListView, "贴瓷砖").performClick();
		View cleared = popup().getContentView();
		// After dismissing, a click builds a new popup from the saved to-do, with all three rows
		// hidden.
		assertNotSame(detail, cleared);
		for (int id : new int[] { R.id.detail_reminder_row, R.id.detail_owner_row, R.id.detail_phase_row })
			assertEquals(View.GONE, cleared.findViewById(id).getVisibility());
	}

	@Test
	public void editAndDelete() {
		Main main = signUp();
		ToDoList list = openList(main);
		IzxTodo tiles = add(list, "贴瓷砖", 4, "2031-3-9");
		add(list, "买灯具", 0);
		TodoDao dao = new TodoDao(list.getHelper());

		menu(list, "贴瓷砖", R.id.first_options);
		AddToDo edit = next(list, AddToDo.class);
		assertEquals("贴瓷砖", text(edit.getWindow().getDecorView(), R.id.content_edittext));
		assertEquals(RenovationData.projectStages[4], text(edit.getWindow().getDecorView(), R.id.phase_textview));
		click(edit, R.id.reminder_button);
		Reminder reminder = next(edit, Reminder.class);
		assertEquals("2031-3-9", text(reminder.getWindow().getDecorView(), R.id.reminder_date));
		// Removing the reminder returns straight to the editor, and the save below then stores no
		// notify time.
		click(reminder, R.id.remove_reminder);
		result(edit, reminder);
		type(edit, R.id.content_edittext, "贴地砖");
		// The one confirmation raised by changing the content is answered yes, so the linked task
		// is renamed too.
		answer(true); // rename the task too
		click(edit, R.id.save_button);
		result(list, edit);
		await(() -> todo(list.uncompletedListView, "贴地砖") != null);
		IzxTodo floor = dao.getTodoById(tiles.getIzxid());
		assertEquals("贴地砖", floor.getTodoContent());
		assertNull(floor.getNotifyTime());
		assertEquals("贴地砖", new TaskDao(list.getHelper()).getTaskById(floor.getTaskIzxid()).getTaskContent());

		// Declining the delete confirmation leaves both to-dos in place, as the count check shows.
		answer(false);
		menu(list, "贴地砖", R.id.second_options);
		assertEquals(2, list.uncompletedListView.getAdapter().getCount());
		// Changed only on the adapter's object, so the screens see a link to a task that does not
		// exist.
		todo(list.uncompletedListView, "买灯具").setTaskIzxid(-1L); // a task that is gone: editing opens, deleting asks nothing of it
		menu(list, "买灯具", R.id.first_options);
		assertEquals("买灯具", text(next(list, AddToDo.class).getWindow().getDecorView(), R.id.content_edittext));
		// Three replies: one for deleting 买灯具, then two for 贴地砖, one to delete it and one to
		// delete its task.
		answer(true, true, true); // delete 买灯具, then 贴地砖 and its task
		menu(list, "买灯具", R.id.second_options);
		await(() -> list.uncompletedListView.getAdapter().getCount() == 1);
		menu(list, "贴地砖", R.id.second_options);
		await(() -> list.uncompletedListView.getAdapter().getCount() == 0);
		assertEquals(Integer.valueOf(1), dao.getTodoById(tiles.getIzxid()).getIsDeleted());
		// The task goes with the to-do here, unlike shopping, where deleting kept the task.
		assertEquals(Integer.valueOf(1), new TaskDao(list.getHelper()).getTaskById(floor.getTaskIzxid()).getIsDeleted());
	}
}
