/*
 * Robolectric tests that drive the diary screens end to end: writing a diary in AddDiary (camera,
 * file picker, reminder date), receiving shares from other apps, the date-grouped DiaryList with
 * its search, edit and delete, the day view, and the viewer with its image pager. The helpers
 * create real JPEG and text files and seed diaries through DiaryRepository. Results are checked by
 * reading diaries back through the same repository. Screens are reached by taking the next started
 * intent from the shadow and opening it. Results go back to the caller by hand with receiveResult,
 * because the shadows do not pass them between activities.
 */
package com.jalnetor.zxc.ui.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.account.ui.LoginActivity;
import com.jalnetor.account.ui.Main;
import com.jalnetor.beans.DiaryListItem;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.zxc.ui.component.ImageViewer;
import com.jalnetor.zxc.ui.todo.Reminder;
import com.jalnetor.zxc.util.fileexplorer.FileDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The diary jobs from Main. Images are decoded for real, as the app's thumbnails and viewers need. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiaryTest extends AppTest {

	/** Answers the next blocking confirm dialog from inside the loop that waits for it. */
	private static void answer(boolean yes) {
		// The click is only posted, so answer must be called before the action that raises the
		// dialog; the runnable runs once the looper is pumped, and getLatestAlertDialog then
		// returns that new dialog, not an earlier one.
		new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog()
				.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick());
	}

	/**
	 * Writes a blank 40x30 bitmap as a quality-90 JPEG so that native graphics mode has a real
	 * image to decode; parent folders are created and an existing file is overwritten, so calling
	 * it again on the same path recreates the file.
	 */
	private static File jpeg(File f) throws IOException {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	/**
	 * The text is written as UTF-8 bytes, so "%PDF" gives a 4-byte file, which is what the
	 * attachment length checks compare against.
	 */
	private static File file(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(text.getBytes("UTF-8"));
		}
		return f;
	}

	/**
	 * A fresh repository reads all diaries and turns them into the same list items the screens
	 * show, so tests can check subjects, dates and media lists without going through a view.
	 */
	private static List<DiaryListItem> diaries(BaseActivity a) {
		DiaryRepository repository = new DiaryRepository(a.getHelper());
		return repository.buildListItems(repository.listDiaries());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Saves a diary through the app's repository as AddDiary does; each named file (.jpg a photo, else an attachment) is made in the files dir. */
	private static void save(BaseActivity a, String name, String when, String... files) throws IOException {
		// The content is the name plus a fixed suffix, so the viewer test can predict the note
		// text from the name alone.
		IzxDiary diary = new IzxDiary();
		diary.setDiaryName(name);
		diary.setDiaryContent(name + "的内容");
		// when must be in the app's short date-time form (year-month-day hours:minutes, as the
		// callers pass), or parseShortDateTime cannot read it.
		diary.setCompletedAt(FormatUtils.parseShortDateTime(when).getTime());
		List<IzxMedia> images = new ArrayList<IzxMedia>(), attachments = new ArrayList<IzxMedia>();
		for (String f : files) {
			IzxMedia media = new IzxMedia();
			// A .jpg suffix gives type 0 and goes to the photo list; any other name gives type 1
			// and goes to the attachments, so "清单.pdf" becomes an attachment.
			media.setType(f.endsWith(".jpg") ? 0 : 1);
			media.setDisplayName(f);
			// The stored name is relative: the current project id, a slash, then the file name;
			// every check below rebuilds the full path by appending it to getFilesDirPath with no
			// separator added.
			media.setLocalStoredName(a.getHelper().getCurrentProjectId() + "/" + f);
			File stored = new File(((ZXApplication) a.getApplication()).getFilesDirPath() + media.getLocalStoredName());
			if (media.getType() == 0) {
				jpeg(stored);
				images.add(media);
			} else {
				file(stored, "附件");
				attachments.add(media);
			}
		}
		// The assert stops the test here if saving fails, so later checks never run against a
		// half-seeded database.
		assertTrue(new DiaryRepository(a.getHelper()).saveDiary(diary, images, attachments));
	}

	/**
	 * Returns the controller, not just the activity, so a test can pause and resume the list to
	 * make it reload.
	 */
	private static ActivityController<DiaryList> diaryList(Main main) {
		click(main, R.id.diaryListButton);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DiaryList.class.getName(), intent.getComponent().getClassName());
		ActivityController<DiaryList> controller = Robolectric.buildActivity(DiaryList.class, intent).setup();
		ListView rows = (ListView) controller.get().findViewById(R.id.diarylist_list);
		// The list fills its adapter asynchronously; until the adapter is set, a count or row
		// lookup would fail.
		await(() -> rows.getAdapter() != null);
		return controller;
	}

	private static View row(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		// A new row view is built from the adapter with no view to reuse, so it carries the
		// listeners the adapter binds and can be clicked directly.
		return list.getAdapter().getView(position, null, list);
	}

	private static String started(Activity a) {
		// Each call takes the next queued intent, so two calls in a row check two different
		// launches.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static View popup(Activity a, int id) {
		// The popup is looked up on the application, so it finds the latest popup whichever
		// activity showed it.
		return shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	@Test
	public void writeWithCameraPhotoAttachmentAndDate() throws Exception {
		// Registers MediaScanner as the provider for MediaStore's authority, so resolver calls to
		// that authority during the photo flow reach it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Main main = signUp();
		click(main, R.id.cameraDiaryButton);
		AddDiary add = next(main, AddDiary.class);
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a picture at the output path the capture intent asked for, then answers the
		// request with RESULT_OK.
		File shot = jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		// Once the result is handled the file is gone from the output path, which is why the
		// second capture below can write to the same path again.
		assertFalse(shot.exists());
		click(add, R.id.camera);
		camera = shadowOf(add).getNextStartedActivityForResult().intent;
		jpeg(shot);
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		// Two captures, so two photos in the grid.
		assertEquals(2, add.imageAdapter.getCount());

		click(add, R.id.tag);
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		File pdf = file(new File(Environment.getExternalStorageDirectory(), "docs/报价单.pdf"), "%PDF");
		// A copy of the pick intent is opened, with START_PATH set to the PDF's folder so that the
		// dialog lists it.
		FileDialog dialog = open(FileDialog.class, new Intent(pick).putExtra("START_PATH", pdf.getParent()));
		ListView files = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The row at position 1 is clicked; the dialog's result code and intent are then handed
		// back to AddDiary by hand.
		files.performItemClick(null, 1, 1);
		shadowOf(add).receiveResult(pick, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		assertEquals(1, add.attachmentAdapter.getCount());

		click(add, R.id.reminder);
		Intent when = shadowOf(add).getNextStartedActivityForResult().intent;
		Reminder reminder = open(Reminder.class, when);
		click(reminder, R.id.reminder_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at zero, so month 2 shows as 3 in the text checked below.
		picker.updateDate(2026, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the callbacks the positive button posted, so Reminder holds the picked date
		// before confirm is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		click(reminder, R.id.reminder_confirm);
		shadowOf(add).receiveResult(when, shadowOf(reminder).getResultCode(), shadowOf(reminder).getResultIntent());
		assertTrue(text(add, R.id.time).startsWith("2026-3-5 "));

		type(add, R.id.content, "水电验收\n线管都已到位");
		click(add, R.id.save);
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		List<DiaryListItem> items = diaries(main);
		assertEquals(1, items.size());
		DiaryListItem item = items.get(0);
		// With no title typed, the subject is the first line of the content.
		assertEquals("水电验收", item.getSubject());
		assertEquals("水电验收\n线管都已到位", item.getContent());
		assertEquals("2026-3-5", item.getDateString());
		String dir = ((ZXApplication) main.getApplication()).getFilesDirPath();
		assertEquals(2, item.getImageList().size());
		// The stored name is relative to the files dir, and the check shows the photo was kept
		// under it.
		assertTrue(new File(dir + item.getImageList().get(1).getLocalStoredName()).exists());
		assertEquals("报价单.pdf", item.getAttList().get(0).getDisplayName());
		// The attachment copy keeps the source bytes: 4 bytes for "%PDF".
		assertEquals("%PDF".length(), new File(dir + item.getAttList().get(0).getLocalStoredName()).length());
	}

	@Test
	public void sharedInFromOtherApps() throws Exception {
		Main main = signUp();
		// Both share actions for image/jpeg must resolve to AddDiary through the manifest.
		for (String action : new String[] { Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE })
			assertEquals(AddDiary.class.getName(), main.getPackageManager()
					.resolveActivity(new Intent(action).setType("image/jpeg"), 0).activityInfo.name);

		AddDiary empty = open(AddDiary.class, new Intent());
		click(empty, R.id.save);
		assertFalse(empty.isFinishing());
		// Saving with no content shows this toast and leaves the screen open.
		assertEquals("请输入日记内容！", ShadowToast.getTextOfLatestToast());
		// The negative answer is queued before the gallery click, so the confirm it raises is
		// dismissed and the screen stays open; the positive answer below lets it finish.
		answer(false);
		click(empty, R.id.gallery);
		assertFalse(empty.isFinishing());
		answer(true);
		click(empty, R.id.gallery);
		assertTrue(empty.isFinishing());

		AddDiary text = open(AddDiary.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "分享的文字"));
		// Shared text lands in the content field.
		assertEquals("分享的文字", text(text, R.id.content));

		// This image sits inside the app's own data folder; of the three shared URIs only the two
		// in external storage are added, so the count is 2.
		File inApp = jpeg(new File(main.getApplicationInfo().dataDir, "own.jpg"));
		ArrayList<Uri> uris = new ArrayList<Uri>(Arrays.asList(Uri.fromFile(jpeg(new File(Environment.getExternalStorageDirectory(), "a.jpg"))),
				Uri.fromFile(inApp), Uri.fromFile(jpeg(new File(Environment.getExternalStorageDirectory(), "b.jpg")))));
		AddDiary images = open(AddDiary.class, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
				.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
		assertEquals(2, images.imageAdapter.getCount());
		click(images, R.id.save);
		assertTrue(images.isFinishing());
		assertEquals(2, diaries(main).get(0).getImageList().size());
		// A diary saved with no text gets its date and time as subject, matching
		// digits-dash-digits-dash-digits then hours:minutes.
		assertTrue(diaries(main).get(0).getSubject().matches("\\d{4}-\\d+-\\d+ \\d\\d:\\d\\d"));

		AddDiary doc = open(AddDiary.class, new Intent(Intent.ACTION_SEND).setType("application/pdf")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file(new File(Environment.getExternalStorageDirectory(), "合同.pdf"), "x"))));
		assertEquals(1, doc.attachmentAdapter.getCount());
		assertEquals("合同.pdf", doc.attachmentAdapter.getMediaList().get(0).getDisplayName());

		Uri shared = Uri.parse("content://com.example.docs/document/7");
		// The shadow resolver serves these 4 bytes for the content URI, so a share with no file
		// path still yields an attachment.
		shadowOf(main.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream("%PDF".getBytes("UTF-8")));
		AddDiary content = open(AddDiary.class, new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, shared));
		assertEquals(1, content.attachmentAdapter.getCount());
	}

	@Test
	public void sharingWithoutAnAccountOpensLogin() {
		// No signUp here, so no account exists; AddDiary finishes and opens LoginActivity for both
		// share actions.
		AddDiary add = open(AddDiary.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "x"));
		assertTrue(add.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		add = open(AddDiary.class, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM,
				new ArrayList<Uri>(Arrays.asList(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "a.jpg"))))));
		assertTrue(add.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listGroupedByDateOpenSearchEditDelete() throws Exception {
		Main main = signUp();
		// Two diaries on the same day an hour apart and one on a later day; the list shows the
		// later day first, then the 10:00 diary, then the 09:00 one.
		save(main, "乙", "2026-3-5 09:00");
		save(main, "甲", "2026-3-5 10:00", "甲.jpg");
		save(main, "丙", "2026-3-16 08:00");
		ActivityController<DiaryList> controller = diaryList(main);
		DiaryList list = controller.get();
		ListView rows = (ListView) list.findViewById(R.id.diarylist_list);
		assertEquals(3, rows.getAdapter().getCount());
		View third = row(list, R.id.diarylist_list, 0), first = row(list, R.id.diarylist_list, 1), second = row(list, R.id.diarylist_list, 2);
		assertEquals("丙", text(third, R.id.diary_list_item_subject));
		// The count shows how many diaries share that day: 1 for the later day, 2 for the earlier
		// one.
		assertEquals("1", text(third, R.id.diary_list_item_count));
		assertEquals("2026-3-5", text(first, R.id.diary_list_item_date_in_number));
		assertEquals("2", text(first, R.id.diary_list_item_count));
		// The second diary of a day hides the date block, and a diary with no photo hides the
		// image block.
		assertEquals(View.GONE, second.findViewById(R.id.diary_list_item_date_layout).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.diary_list_item_image_layout).getVisibility());

		// Each of the three blocks of a row opens a different screen: the day view, the image
		// viewer, and the diary viewer.
		first.findViewById(R.id.diary_list_item_date_layout).performClick();
		assertEquals(Diary.class.getName(), started(list));
		first.findViewById(R.id.diary_list_item_image_layout).performClick();
		assertEquals(ImageViewer.class.getName(), started(list));
		first.findViewById(R.id.diary_list_item_edit_layout).performClick();
		assertEquals(DiaryViewer.class.getName(), started(list));

		click(list, R.id.button_more);
		popup(list, R.id.diary_setting_popup_add).performClick();
		assertEquals(AddDiary.class.getName(), started(list));
		// Searching the day with diaries starts one activity carrying the 10:00 diary; searching
		// the empty next day starts nothing and shows a toast.
		for (int day : new int[] { 5, 6 }) {
			click(list, R.id.button_more);
			popup(list, R.id.diary_setting_popup_search).performClick();
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateDate(2026, 2, day);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent found = shadowOf(list).getNextStartedActivity();
		assertEquals("甲", ((DiaryListItem) found.getSerializableExtra(DiaryListItem.class.getName())).getSubject());
		// Only one search launched an activity.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("没有找到日记!", ShadowToast.getTextOfLatestToast());

		second.findViewById(R.id.diary_list_item_edit_layout).performLongClick();
		// A long click opens a popup; its first option edits the diary in AddDiary.
		popup(list, R.id.first_options).performClick();
		AddDiary edit = next(list, AddDiary.class);
		assertEquals("乙", text(edit, R.id.title));
		type(edit, R.id.content, "改过的内容");
		click(edit, R.id.save);
		// Pause and resume make the list reload, after which the edited diary is read back at
		// position 0 with its title kept.
		controller.pause().resume();
		await(() -> "改过的内容".equals(((DiaryListItem) rows.getAdapter().getItem(0)).getContent()));
		assertEquals("乙", ((DiaryListItem) rows.getAdapter().getItem(0)).getSubject());

		// After the edit the diary with the photo is at position 2; its file is checked before
		// deletion.
		DiaryListItem withPhoto = (DiaryListItem) rows.getAdapter().getItem(2);
		File photo = new File(((ZXApplication) list.getApplication()).getFilesDirPath() + withPhoto.getImages().getLocalStoredName());
		assertTrue(photo.exists());
		row(list, R.id.diarylist_list, 2).findViewById(R.id.diary_list_item_edit_layout).performLongClick();
		// Refused confirm: the delete does not happen and all three diaries remain.
		answer(false);
		popup(list, R.id.second_options).performClick();
		assertEquals(3, diaries(list).size());
		row(list, R.id.diarylist_list, 2).findViewById(R.id.diary_list_item_edit_layout).performLongClick();
		answer(true);
		popup(list, R.id.second_options).performClick();
		// The confirmed delete refreshes the list asynchronously, and the photo file is removed
		// with the diary.
		await(() -> rows.getAdapter().getCount() == 2);
		assertFalse(photo.exists());
		assertEquals(Arrays.asList("乙", "丙"), Arrays.asList(diaries(list).get(0).getSubject(), diaries(list).get(1).getSubject()));
	}

	@Test
	public void dayViewWithBillsTodosAndShopping() throws Exception {
		Main main = signUp();
		DBHelper db = main.getHelper();
		// Every record below is dated now so that the day view of today picks it up.
		long now = System.currentTimeMillis();
		save(main, "今天", FormatUtils.formatShortDateTime(now));
		IzxTodo todo = new IzxTodo();
		todo.setIzxid(901L);
		todo.setProjectIzxid(db.getCurrentProjectId());
		todo.setIsDeleted(0);
		todo.setIsCompleted(0);
		todo.setStatus(1);
		todo.setCreateTime(now);
		todo.setTodoContent("买水泥");
		Dao<IzxTodo, Long> todoDao = db.getDao(IzxTodo.class);
		todoDao.create(todo);
		IzxShopping shopping = new IzxShopping();
		shopping.setIzxid(902L);
		shopping.setProjectIzxid(db.getCurrentProjectId());
		shopping.setIsDeleted(0);
		shopping.setIsCompleted(0);
		shopping.setStatus(1);
		shopping.setCreateTime(now);
		shopping.setShoppingName("瓷砖");
		Dao<IzxShopping, Long> shoppingDao = db.getDao(IzxShopping.class);
		shoppingDao.create(shopping);
		IzxAccounting bill = new IzxAccounting();
		bill.setIzxid(903L);
		bill.setProjectIzxid(db.getCurrentProjectId());
		bill.setIsDeleted(0);
		bill.setStatus(1);
		bill.setType(0);
		bill.setAmount(120.0);
		bill.setCompletedAt(now);
		bill.setContent("搬运费");
		db.getDao(IzxAccounting.class).create(bill);

		DiaryList list = diaryList(main).get();
		// Row 0 is the diary saved for now; its date block opens the day view.
		row(list, R.id.diarylist_list, 0).findViewById(R.id.diary_list_item_date_layout).performClick();
		Diary day = next(list, Diary.class);
		ListView diaries = (ListView) day.findViewById(R.id.diary_list), todos = (ListView) day.findViewById(R.id.todo_today);
		await(() -> todos.getAdapter() != null && diaries.getAdapter() != null);
		assertEquals(1, diaries.getAdapter().getCount());
		assertEquals("搬运费", text(row(day, R.id.diary_task_list, 0), R.id.accounting_content));
		assertEquals("买水泥", text(row(day, R.id.todo_today, 0), R.id.todo_content));
		assertEquals("瓷砖", text(row(day, R.id.shopping_today, 0), R.id.shopping_content));
		assertEquals(View.VISIBLE, day.findViewById(R.id.todoHeader).getVisibility());

		((CheckBox) row(day, R.id.todo_today, 0).findViewById(R.id.todo_checkbox)).setChecked(true);
		((CheckBox) row(day, R.id.shopping_today, 0).findViewById(R.id.shopping_checkbox)).setChecked(true);
		// Checking a box writes isCompleted as 1 to the database at once, without any save step.
		assertEquals(1, todoDao.queryForId(901L).getIsCompleted().intValue());
		assertEquals(1, shoppingDao.queryForId(902L).getIsCompleted().intValue());
		assertFalse(((ZXApplication) day.getApplication()).isBillingSynced());

		// The tab container click moves to tab 2, the current-day button to tab 1, and the
		// current-month button to tab 0.
		click(day, R.id.tab_container);
		assertEquals(2, day.currentTabIndex);
		click(day, R.id.back_to_cur_day);
		assertEquals(1, day.currentTabIndex);
		click(day, R.id.back_to_cur_month);
		assertEquals(0, day.currentTabIndex);

		// Deleting from the day view empties its diary list and the database.
		row(day, R.id.diary_list, 0).findViewById(R.id.diary_list_item_edit_layout).performLongClick();
		answer(true);
		popup(day, R.id.second_options).performClick();
		await(() -> diaries.getAdapter().getCount() == 0);
		assertEquals(0, diaries(main).size());
		click(day, R.id.goHome);
		assertTrue(day.isFinishing());
	}

	@Test
	public void viewerAndImageViewer() throws Exception {
		Main main = signUp();
		// Two photos and one PDF: the viewer shows two grid images and one attachment row.
		save(main, "验收", "2026-3-5 10:00", "一.jpg", "二.jpg", "清单.pdf");
		DiaryList list = diaryList(main).get();
		row(list, R.id.diarylist_list, 0).findViewById(R.id.diary_list_item_edit_layout).performClick();
		DiaryViewer viewer = next(list, DiaryViewer.class);
		assertEquals("验收", text(viewer, R.id.export_diary_name));
		// The creator shown is the signed-in user's nickname.
		assertEquals(main.getHelper().getCurrentUser().getNickname(), text(viewer, R.id.export_diary_creator));
		assertEquals("2026-3-5 10:00", text(viewer, R.id.export_diary_date));
		assertEquals("验收的内容", text(viewer, R.id.export_diary_note));

		// Tapping the attachment row sends ACTION_VIEW with the PDF MIME type.
		row(viewer, R.id.export_diary_attachments, 0).performClick();
		Intent open = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/pdf", open.getType());

		click(viewer, R.id.diaryBtnShare);
		// The share is wrapped in a chooser, so the real intent is read from EXTRA_INTENT.
		Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		// Three streams: the two photos plus the attachment.
		assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
		// The shared text is a fixed prefix followed by the diary content.
		assertEquals("分享自ExampleHome:验收的内容", share.getStringExtra(Intent.EXTRA_TEXT));

		GridView grid = (GridView) viewer.findViewById(R.id.export_diary_images);
		// Tapping grid cell 1 opens the image viewer on page 1 of 2.
		grid.getAdapter().getView(1, null, grid).performClick();
		ImageViewer images = next(viewer, ImageViewer.class);
		ViewPager pager = (ViewPager) images.findViewById(R.id.mediaPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		// Idling lets the pager settle on the new page.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
		File ext = Environment.getExternalStorageDirectory();
		// The toasts are gathered in a set, so the order in which the pager's children are visited
		// does not matter.
		Set<String> saved = new HashSet<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			// Save copies the image to the external storage root under its display name and
			// reports the path in a toast.
			popup(images, R.id.save).performClick();
			saved.add(ShadowToast.getTextOfLatestToast());
		}
		// Saving starts no activity.
		assertNull(shadowOf(images).getNextStartedActivity());
		assertEquals(new HashSet<String>(Arrays.asList("图片保存至" + new File(ext, "一.jpg"), "图片保存至" + new File(ext, "二.jpg"))), saved);
		new File(ext, "一.jpg").delete();
		new File(ext, "二.jpg").delete();
		pager.getChildAt(0).performClick();
		// Sharing a single image wraps ACTION_SEND in a chooser, and its stream points at a file
		// that exists.
		popup(images, R.id.share_to_friend).performClick();
		Intent sent = shadowOf(images).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

		click(viewer, R.id.diaryBtnEdit);
		// Edit closes the viewer and opens AddDiary with the diary's two images.
		assertTrue(viewer.isFinishing());
		AddDiary edit = next(viewer, AddDiary.class);
		assertEquals(2, edit.imageAdapter.getCount());
		IzxMedia dropped = edit.imageAdapter.getMediaList().get(0);
		File droppedFile = new File(((ZXApplication) edit.getApplication()).getFilesDirPath() + dropped.getLocalStoredName());
		GridView editGrid = (GridView) edit.findViewById(R.id.image_grid);
		// The answer is queued before the long click that asks to remove the image.
		answer(true);
		editGrid.getChildAt(0).performLongClick();
		assertEquals(1, edit.imageAdapter.getCount());
		// Removing an image only drops it from the adapter; its file is deleted when the diary is
		// saved.
		assertTrue(droppedFile.exists());
		type(edit, R.id.title, "验收（改）");
		click(edit, R.id.save);
		assertFalse(droppedFile.exists());
		DiaryListItem edited = diaries(main).get(0);
		assertEquals("验收（改）", edited.getSubject());
		assertEquals(1, edited.getImageList().size());

		// A new viewer is opened from the edited item read back from the repository.
		DiaryViewer again = open(DiaryViewer.class, new Intent().putExtra(DiaryListItem.class.getName(), edited));
		// Views are built before the delete so they can be reused afterwards.
		View image = again.imageAdapter.getView(0, null, null), attachment = edit.attachmentAdapter.getView(0, null, null);
		answer(true);
		click(again, R.id.diaryBtnDelete);
		assertTrue(again.isFinishing());
		assertEquals(0, diaries(main).size());
		// Deleting from the viewer also removes the attachment file.
		assertFalse(new File(((ZXApplication) again.getApplication()).getFilesDirPath() + edited.getAttList().get(0).getLocalStoredName()).exists());
		// cells reused once their files are gone take no tap
		assertFalse(again.imageAdapter.getView(0, image, null).performClick());
		// performClick returns false when no click listener ran.
		assertFalse(edit.attachmentAdapter.getView(0, attachment, null).performClick());

		pager.getChildAt(0).performClick();
		popup(images, R.id.save).performClick();
		// With the files gone, saving from the still-open image viewer reports failure.
		assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
		// A viewer opened with no diary does not finish, even when delete is confirmed.
		DiaryViewer none = open(DiaryViewer.class, new Intent());
		answer(true);
		click(none, R.id.diaryBtnDelete);
		assertFalse(none.isFinishing());
	}
}
