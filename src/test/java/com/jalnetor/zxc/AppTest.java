/*
 * Base class for the app's Robolectric tests. Before each test, newProcess resets the static
 * fields of the listed classes and ORMLite's DAO cache, so every test starts as if in a new app
 * process. The static helpers drive the UI the way a user would: open builds an activity, next and
 * awaitNext follow the intent the last activity started, type and click act on views, and await
 * runs the main looper until a condition holds. answer clicks dialog buttons from a daemon thread,
 * result passes a finished child's result back to its parent, and signUp chains these helpers into
 * a complete registration.
 */
package com.jalnetor.zxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.net.Uri;
import android.database.Cursor;
import android.content.ContentValues;
import android.content.ContentProvider;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j256.ormlite.dao.DaoManager;
import com.jalnetor.account.ui.BeforeLogin;
import com.jalnetor.account.ui.Main;
import com.jalnetor.account.ui.Register;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.zxs.LocalServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Runs the app as Android would under Robolectric, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Appended to generated user names, so two signUp calls in the same nanosecond window still
	 * get different names.
	 */
	private static final AtomicInteger users = new AtomicInteger();
	/** Classes whose static caches outlive one app process; each test starts a new process. */
	private static final String[] CACHES = { "com.jalnetor.zxc.db.DBHelper", "com.jalnetor.zxc.db.ProjectRepository",
			"com.jalnetor.zxc.db.ShoppingDao", "com.jalnetor.zxc.db.AccountingDao", "com.jalnetor.zxc.db.TaskDao",
			"com.jalnetor.zxc.db.BudgetDao", "com.jalnetor.zxc.db.DiaryRepository", "com.jalnetor.zxc.db.BaseDao",
			"com.jalnetor.zxc.services.WebServiceHelper", "com.jalnetor.zxc.services.UploadService",
			"com.jalnetor.zxc.ui.component.LoadingDialog", "com.jalnetor.zxc.adapter.MediaListAdapter",
			"com.jalnetor.zxc.adapter.MediaGridAdapter", "com.jalnetor.zxc.adapter.MediaPagerAdapter",
			"com.j256.ormlite.android.apptools.OpenHelperManager" };

	/**
	 * Also called directly in the middle of a test, to simulate the app process ending and a new
	 * one starting.
	 */
	@Before
	public void newProcess() throws Exception {
		// Called before any listed class is reset; the value it returns is discarded.
		LocalServer.url();
		for (String name : CACHES) {
			for (Field f : Class.forName(name).getDeclaredFields()) {
				// Only static non-final fields are reset, because final ones cannot be set this
				// way. String fields are kept as they are. Fields named logger are kept, so
				// logging still works after the reset.
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() != String.class
						&& !f.getName().equals("logger")) {
					f.setAccessible(true);
					// Booleans become false, ints become 0 and every other field becomes null. A
					// static field of any other primitive type, such as long, would make Field.set
					// throw, so the listed classes must not have one.
					f.set(null, f.getType() == boolean.class || f.getType() == Boolean.class ? Boolean.FALSE
							: f.getType() == int.class ? Integer.valueOf(0) : null);
				}
			}
		}
		// ORMLite caches DAOs per connection source and class; clearing the cache makes the new
		// process's helper build fresh DAOs.
		DaoManager.clearCache();
		// APP_PATH is a String, so the loop above skipped it; it is cleared here explicitly.
		WebServiceHelper.setAPP_PATH(null);
		// Android lets an app that targets SDK 17 recycle a message still in use, as BlockingConfirm does
		Message.updateCheckRecycle(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion);
	}

	/** The host's media scanner, which the platform asks for the Uri of a camera's output file; it hands back the file's own Uri. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * The platform passes the file path as arg. The reply carries that file's Uri under
		 * EXTRA_STREAM.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		/**
		 * The provider serves nothing else: queries and type lookups return null, and inserts,
		 * deletes and updates change nothing.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Runs the main looper until done holds; background tasks of the app run on their own threads meanwhile. */
	public static void await(BooleanSupplier done) {
		// The limit is 15 seconds of wall-clock time. On a timeout, the latest toast is put in the
		// failure message because it usually says why the app stopped.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			// Idling the main looper delivers whatever background threads have posted to it. The
			// 10 ms sleep gives those threads time to make progress between checks.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One more idle after the condition holds, so work posted together with the change has run
		// before the test continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, postCreate, resume and visible, so its
		// views are ready to use.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the activity that from started last, with its intent, and checks its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each started activity can
		// be followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started by " + from.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** Waits until from starts an activity of type, then opens it. */
	public static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
		final Intent[] started = new Intent[1];
		// peek leaves the intent in the queue, so the call to next below can still take it.
		await(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
		return next(from, type);
	}

	/**
	 * The view must exist and be a TextView; otherwise this throws rather than failing with a
	 * message.
	 */
	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		v.performClick();
		// Idling after the click runs the handlers that the click posted before the test
		// continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the next BlockingConfirm dialogs in turn from another thread, as a person would. */
	public static void answer(boolean... yes) {
		// Dialogs are inspected and clicked through posts to the main looper, so an answer happens
		// only while that looper is processing messages, for example inside await.
		Handler main = new Handler(Looper.getMainLooper());
		Thread t = new Thread(() -> {
			AlertDialog[] last = new AlertDialog[1];
			for (boolean y : yes) {
				boolean[] done = new boolean[1];
				// The check is reposted every 20 ms until it answers a dialog. Posts that run
				// after that point do nothing because of the done check.
				while (!done[0]) {
					main.post(() -> {
						AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
						// last holds the dialog answered most recently, so each answer waits for a
						// newer dialog that is showing and never clicks the same one twice.
						if (!done[0] && d != null && d != last[0] && d.isShowing()) {
							last[0] = d;
							done[0] = true;
							d.getButton(y ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
						}
					});
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		// As a daemon, a thread still waiting for a dialog that never appears does not keep the
		// JVM alive.
		t.setDaemon(true);
		t.start();
	}

	/** Hands the finished child's result back to the parent that started it. */
	public static void result(Activity parent, Activity child) {
		// The child must already have called finish. receiveResult matches the child's intent to
		// the request that started it and calls the parent's onActivityResult.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	public static PopupWindow popup() {
		// Null when the app has shown no popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A new user registers from the app's start, as a person would, and arrives at Main with a project. */
	public static Main signUp() {
		// The name combines the last eight digits of nanoTime with the counter. For example, nanos
		// ending in 12345678 with counter 3 gives "user123456783".
		String name = "user" + System.nanoTime() % 100000000 + users.incrementAndGet();
		BeforeLogin before = open(BeforeLogin.class, null);
		click(before, R.id.btnBeforeRegister);
		Register register = next(before, Register.class);
		type(register, R.id.register_email_input, name + "@qq.com");
		// The same password goes into the repeat field, so the two entries match.
		type(register, R.id.register_password_input, "secret1");
		type(register, R.id.register_password_repeat_input, "secret1");
		type(register, R.id.register_nickname_input, name);
		click(register, R.id.registerBtn);
		// awaitNext is used because registration finishes off the main thread and only then starts
		// Main.
		Main main = awaitNext(register, Main.class);
		// the first-login task has made the project and its tasks, and its result closed the loading dialog
		await(() -> main.getHelper().getCurrentProjectId() != null && !new TaskDao(main.getHelper()).getTasksByPhase().isEmpty()
				&& !ShadowDialog.getLatestDialog().isShowing());
		return main;
	}
}
