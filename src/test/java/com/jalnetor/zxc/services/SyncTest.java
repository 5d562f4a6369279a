/*
 * Tests sync passes of UploadService started from Main. network sets the connection state the app
 * sees, signUp creates a user and project, and helpers add a diary with a photo and to-dos.
 * runSync then starts the service Main requested, with broadcasts parcelled as on a device, and
 * waits for Main's label to show the pass ended. The cases cover stage reports and reminders,
 * restoring data on a second phone, and the behaviour with no network or with a refused token.
 */
package com.jalnetor.zxc.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.widget.TextView;

import com.jalnetor.account.ui.BeforeLogin;
import com.jalnetor.account.ui.LoginActivity;
import com.jalnetor.account.ui.Main;
import com.jalnetor.beans.IzxAccounting;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.message.IZXServiceResult;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.db.AccountingDao;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.zxc.db.TodoDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

public class SyncTest extends AppTest {
	/**
	 * A token the server is expected to refuse, which forces the sync onto its login-again path.
	 */
	private static final String STALE = "{\"token\":\"stale\",\"secret\":\"stale\"}";

	/** AppTest's new process keeps static Strings; the files folder differs per test. */
	private static String label(Main main) {
		return ((TextView) main.findViewById(R.id.sync_text)).getText().toString();
	}

	/**
	 * A negative type means no active network; any other value sets a connected network of that
	 * type.
	 */
	public static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Android parcels a broadcast's extras when it is sent; Robolectric hands over the object the pass goes on changing. */
	public static class ParcellingService extends UploadService {
		@Override
		public void sendBroadcast(Intent intent) {
			// The reading position is reset to 0 after writing; otherwise createFromParcel would
			// start reading at the end of the data.
			Parcel parcel = Parcel.obtain();
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			super.sendBroadcast(Intent.CREATOR.createFromParcel(parcel));
			parcel.recycle();
		}
	}

	/** Android starts the UploadService that Main asked for; waits until Main shows the pass ended. */
	public static void runSync(Main main) {
		// Main requests the service itself, so the test first waits for that start request.
		await(() -> shadowOf(main).peekNextStartedService() != null);
		Intent intent = shadowOf(main).getNextStartedService();
		assertEquals(UploadService.class.getName(), intent.getComponent().getClassName());
		// Flags are 0 and startId is 1; onStartCommand runs the sync pass.
		Robolectric.buildService(ParcellingService.class, intent).create().startCommand(0, 1);
		await(() -> label(main).startsWith("上次同步"));
	}

	/** A diary with a photo, saved as AddDiary saves a photo it imported into the project's folder. */
	private static String diaryWithPhoto(Main main, byte[] bytes) throws Exception {
		DBHelper db = main.getHelper();
		// The stored name is the project id as a folder, then the device number and a
		// timestamp-style suffix, for example "5/3_20240101120000000.jpg" for project 5 on device
		// 3. Files.write needs that project folder to already exist under the files directory.
		String name = db.getCurrentProjectId() + File.separator + db.getClientSetting().getDeviceNumber() + "_20240101120000000.jpg";
		Files.write(new File(main.getFilesDir(), name).toPath(), bytes);
		IzxMedia photo = new IzxMedia();
		photo.setType(0);
		photo.setDisplayName("客厅.jpg");
		photo.setLocalStoredName(name);
		IzxDiary diary = new IzxDiary();
		diary.setDiaryName("水电验收");
		diary.setDiaryContent("水电验收通过");
		diary.setCompletedAt(System.currentTimeMillis());
		assertTrue(new DiaryRepository(db).saveDiary(diary, new ArrayList<>(Arrays.asList(photo)), null));
		return name;
	}

	private static IzxTodo todo(Main main, Long notifyTime) {
		IzxTodo todo = new IzxTodo();
		todo.setTodoContent("约水电师傅");
		todo.setNotifyTime(notifyTime);
		todo.setTodoOwner(main.getHelper().getCurrentUserId());
		assertTrue(new TodoDao(main.getHelper()).saveTodoWithTask(todo, null));
		return todo;
	}

	@Test
	public void fullPassOnWifiReportsEachStageToMainAndReschedulesReminders() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		Main main = signUp();
		DBHelper db = main.getHelper();
		diaryWithPhoto(main, new byte[] { 1, 2, 3 });
		// 86400000 ms is one day, so the reminder lies in the future when sync reschedules it.
		IzxTodo todo = todo(main, System.currentTimeMillis() + 86400000L);
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// No alarm exists before the sync, so the alarm checked below must come from the sync
		// pass.
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		List<String> reports = new ArrayList<>();
		// The receiver listens for the same action Main uses and records each report as
		// "stage:status".
		main.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IZXServiceResult r = (IZXServiceResult) intent.getSerializableExtra("status");
				reports.add(r.getStage() + ":" + r.getStatus());
			}
		}, new IntentFilter("com.jalnetor.zxc.ui.MainReceiver"));
		AnimationDrawable icon = (AnimationDrawable) main.findViewById(R.id.sync_icon).getBackground();
		// With Wi-Fi up, Main starts a sync on its own after sign-up, and the running animation
		// shows that it has begun.
		await(icon::isRunning);
		assertEquals("同步中...", label(main));

		runSync(main);
		// Four stages, 0 to 3, each reported once, in order, with status 200.
		assertEquals(Arrays.asList("0:200", "1:200", "2:200", "3:200"), reports);
		assertEquals("同步成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(icon.isRunning());
		IzxMedia photo = db.getDao(IzxMedia.class).queryForAll().get(0);
		assertEquals(1, photo.getIsLocalized());
		assertEquals(1, (int) photo.getIsRemoteExist());
		IzxClientSetting setting = db.getClientSetting();
		assertEquals(200, (int) setting.getSyncCode());
		// After a successful pass, the current version id equals the setting's updateAt.
		assertEquals(setting.getUpdateAt(), setting.getCurrentVersionId());
		assertEquals((long) todo.getNotifyTime(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
		// a later sync that leaves the to-do unchanged keeps its reminder
		todo(main, null);
		click(main, R.id.refresh_button);
		runSync(main);
		assertEquals((long) todo.getNotifyTime(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void secondPhoneOfTheUserGetsTheBillTodoAndDiaryPhotoAtItsSync() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		Main main = signUp();
		String account = main.getHelper().getCurrentUser().getAccount();
		IzxAccounting bill = new IzxAccounting();
		bill.setAmount(369.0);
		bill.setType(1);
		bill.setContent("瓷砖");
		bill.setCompletedAt(System.currentTimeMillis());
		assertTrue(new AccountingDao(main.getHelper()).save(bill));
		todo(main, null);
		// Seeding with 7 makes the 50000 random bytes the same on every run.
		byte[] bytes = new byte[50000];
		new Random(7).nextBytes(bytes);
		String photo = diaryWithPhoto(main, bytes);
		runSync(main);

		// the process ends; the same user signs in on a new phone
		Application app = RuntimeEnvironment.getApplication();
		// Receivers registered by the first Main are removed, so they do not receive the new
		// process's broadcasts.
		shadowOf(app).clearRegisteredReceivers();
		// After the statics are reset, the database and files are deleted, so the second login
		// sees a phone with no local data.
		newProcess();
		app.deleteDatabase("zxc.db");
		try (Stream<Path> files = Files.walk(app.getFilesDir().toPath())) {
			// Reverse order deletes each file before its folder, because File.delete does not
			// remove a folder that still has entries.
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		BeforeLogin before = open(BeforeLogin.class, null);
		click(before, R.id.btnBeforeLogin);
		LoginActivity login = next(before, LoginActivity.class);
		type(login, R.id.loginInput, account);
		type(login, R.id.passwordInput, "secret1");
		click(login, R.id.btnLogin);
		Main theirs = awaitNext(login, Main.class);
		runSync(theirs);
		// Billing, to-do and diary counts each show the one record synced from the first phone.
		for (int count : new int[] { R.id.billingCountView, R.id.todoCountView, R.id.diaryCountView }) {
			assertEquals("1", ((TextView) theirs.findViewById(count)).getText().toString());
		}
		assertEquals("约水电师傅", new TodoDao(theirs.getHelper()).getProjectTodos(false).get(0).getTodoContent());
		assertEquals("水电验收", new DiaryRepository(theirs.getHelper()).listDiaries().get(0).getDiaryName());
		// The photo is downloaded to the same relative path, byte for byte.
		assertArrayEquals(bytes, Files.readAllBytes(new File(theirs.getFilesDir(), photo).toPath()));
	}

	@Test
	public void noNetworkToastThenRefusedTokenLogsInAgainUnlessThePasswordChanged() throws Exception {
		network(-1);
		Main main = signUp();
		// With no network, the automatic sync after sign-up only shows a toast and starts no
		// service.
		assertEquals("请检查网络连接，再进行同步操作！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedService());

		// A mobile connection also counts as a network for syncing.
		network(ConnectivityManager.TYPE_MOBILE);
		DBHelper db = main.getHelper();
		IzxClientSetting setting = db.getClientSetting();
		setting.setCurrentAccessToken(STALE);
		db.saveClientSetting(setting);
		click(main, R.id.refresh_button);
		runSync(main);
		assertEquals(200, (int) db.getClientSetting().getSyncCode());
		// The stale token was replaced by logging in again with the stored password.
		assertNotEquals(STALE, db.getClientSetting().getCurrentAccessToken());

		IzxUser user = db.getCurrentUser();
		// Changing the stored password makes the login-again attempt fail, so the pass ends with a
		// failure label and a code other than 200.
		user.setPassword("changed elsewhere");
		db.getDao(IzxUser.class).update(user);
		setting = db.getClientSetting();
		setting.setCurrentAccessToken(STALE);
		db.saveClientSetting(setting);
		click(main, R.id.refresh_button);
		runSync(main);
		assertTrue(label(main).startsWith("上次同步失败："));
		assertNotEquals(200, (int) db.getClientSetting().getSyncCode());
	}
}
