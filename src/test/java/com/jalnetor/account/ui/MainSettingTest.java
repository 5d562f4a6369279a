/*
 * Tests the settings screen opened from Main's menu, using AccountTest's static helpers for server
 * users and toasts. Each test starts from a newly signed-up user. settings() records the intent
 * Main started for a result, so a test can hand MainSetting's result back to Main, which
 * Robolectric does not do itself.
 */
package com.jalnetor.account.ui;

import static org.junit.Assert.*;
import static com.jalnetor.account.ui.AccountTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.renovation.util.SaltedMd5;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.services.WebServiceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainSettingTest extends AppTest {
	private Main main;
	/**
	 * Intent of the settings start, kept so a test can return MainSetting's result to main.
	 */
	private Intent request;

	/** A new user opens MainSetting from Main's menu. */
	private MainSetting settings() {
		main = signUp();
		click(main, R.id.menu_button);
		popup().getContentView().findViewById(R.id.settingsView).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// Main starts settings with request code 9.
		assertEquals(9, started.requestCode);
		request = started.intent;
		MainSetting s = next(main, MainSetting.class);
		// The project spinner fills asynchronously, so waiting for it means the screen has
		// finished loading.
		await(() -> ((Spinner) s.findViewById(R.id.projectSpinner)).getCount() > 0);
		return s;
	}

	@Test
	public void syncTypeAndBookkeepingModeAreSavedAndReadBack() {
		MainSetting s = settings();
		assertEquals(s.getHelper().getCurrentUser().getNickname(), ((TextView) s.findViewById(R.id.userDisplay)).getText().toString());
		assertEquals(s.getHelper().getCurrentUser().getAccount(), ((TextView) s.findViewById(R.id.loginAccount)).getText().toString());
		// A new user's sync type starts at position 0.
		assertEquals(0, ((Spinner) s.findViewById(R.id.syncSpinner)).getSelectedItemPosition());
		((Spinner) s.findViewById(R.id.syncSpinner)).setSelection(2);
		((Spinner) s.findViewById(R.id.shopDialogSpinner)).setSelection(1);
		// Spinner selection listeners run only when the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, s.getHelper().getClientSetting().getSyncType().intValue());
		assertEquals(1, FileUtils.getIntPreference("SHOPPING_DIALOG_SAVE_KEY", s));
		// A second MainSetting shows the saved choices, so they are read back from storage and not
		// only held on screen.
		MainSetting again = open(MainSetting.class, null);
		assertEquals(2, ((Spinner) again.findViewById(R.id.syncSpinner)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) again.findViewById(R.id.shopDialogSpinner)).getSelectedItemPosition());
	}

	@Test
	public void addMember() {
		MainSetting s = settings();
		String other = unique();
		existing(other);
		click(s, R.id.btnAddUser);
		View form = popup().getContentView();
		TextView account = form.findViewById(R.id.add_user_account);
		// An empty account is refused locally, and the popup stays open.
		form.findViewById(R.id.add_user_ok).performClick();
		assertEquals("请输入用户账号", ShadowToast.getTextOfLatestToast());
		assertTrue(popup().isShowing());
		// An unknown account closes the popup before the server answers with the not-found toast.
		account.setText(other + "x");
		form.findViewById(R.id.add_user_ok).performClick();
		assertFalse(popup().isShowing());
		awaitToast("该用户不存在");
		click(s, R.id.btnAddUser);
		form = popup().getContentView();
		((TextView) form.findViewById(R.id.add_user_account)).setText(other + "x@qq.com");
		// A name in address form that matches no user gets the general failure toast instead.
		form.findViewById(R.id.add_user_ok).performClick();
		awaitToast("用户添加失败");
		click(s, R.id.btnAddUser);
		form = popup().getContentView();
		((TextView) form.findViewById(R.id.add_user_account)).setText(other);
		// The existing user's plain nickname succeeds, and that user then appears among the
		// project's users.
		form.findViewById(R.id.add_user_ok).performClick();
		awaitToast("用户添加成功");
		boolean found = false;
		for (IzxProjectUser u : new ProjectRepository(s.getHelper()).listProjectUsers())
			found |= other.equals(u.getUserNickName());
		assertTrue(found);
	}

	@Test
	public void changePassword() {
		MainSetting s = settings();
		click(s, R.id.btnPasswordChange);
		ChangePassword c = next(s, ChangePassword.class);
		// Each row holds old, new, confirm and the expected toast. Checks run in that order, so
		// each case fails at exactly one field.
		String[][] cases = { { "", "a", "a", "请输入当前密码" }, { "secret1", " ", " ", "请输入新密码" },
				{ "secret1", "secret2", "secret3", "两次密码输入不一致" } };
		for (String[] k : cases) {
			type(c, R.id.changepwd_old, k[0]);
			type(c, R.id.changepwd_new, k[1]);
			type(c, R.id.changepwd_confirm, k[2]);
			click(c, R.id.btnSubmitChangePassword);
			assertEquals(k[3], ShadowToast.getTextOfLatestToast());
		}
		// Only old and confirm are retyped. New still holds secret2 from the last case, so both
		// match and the server check is reached.
		type(c, R.id.changepwd_old, "wrong");
		type(c, R.id.changepwd_confirm, "secret2");
		click(c, R.id.btnSubmitChangePassword);
		awaitToast("密码修改不成功");
		assertFalse(c.isFinishing());
		type(c, R.id.changepwd_old, "secret1");
		click(c, R.id.btnSubmitChangePassword);
		awaitToast("密码修改成功");
		assertTrue(c.isFinishing());
		String account = c.getHelper().getCurrentUser().getAccount();
		// The stored password is the salted MD5 of the account and the new password, and the
		// server accepts that hash for login.
		assertEquals(SaltedMd5.saltedMd5(account, "secret2"), c.getHelper().getCurrentUser().getPassword());
		assertTrue(WebServiceHelper.login(account, SaltedMd5.saltedMd5(account, "secret2"), null, null));
	}

	@Test
	public void feedbackUpdateCopyrightAndLogout() {
		MainSetting s = settings();
		// Debug sync and help start no activity and leave settings open.
		click(s, R.id.btnDebugSync);
		click(s, R.id.btnHelp);
		assertNull(shadowOf(s).getNextStartedActivity());
		assertFalse(s.isFinishing());
		click(s, R.id.btnCopyRight);
		CopyRight copyRight = next(s, CopyRight.class);
		click(copyRight, R.id.btnDismiss);
		assertTrue(copyRight.isFinishing());
		// Logout finishes settings with RESULT_OK. Main reacts to that result by opening login and
		// finishing itself.
		click(s, R.id.btnLogout);
		assertTrue(s.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		shadowOf(main).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		next(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		assertTrue(main.getHelper().getClientSetting().isLogout());
	}
}
