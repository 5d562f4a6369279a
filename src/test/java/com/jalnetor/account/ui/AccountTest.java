/*
 * Robolectric tests that drive the account screens through the AppTest helpers open, click, type,
 * next and await, with users registered on the server behind WebServiceHelper. Each test creates
 * its own users with unique names, so runs do not collide. The static helpers here are also used
 * by MainSettingTest. Third-party sign-in reads its name and uid from system properties, which
 * defaultThirdParty clears after every test so one test's values cannot reach the next.
 */
package com.jalnetor.account.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.Start;
import com.jalnetor.zxc.services.WebServiceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {
	/**
	 * Counter appended to unique names, so two calls within the same nanosecond still differ.
	 */
	private static int count;

	/** A user already on the server; returns its email. */
	static String existing(String nick) {
		// Registers directly with the server, skipping the Register screen, with the password
		// secret1 that later steps type to log in. Asserting 200 stops a test here if its setup
		// failed.
		String email = nick + "@qq.com";
		assertEquals(200, (int) WebServiceHelper.registerUser(email, nick, "secret1"));
		return email;
	}

	static String unique() {
		// Built from the low nine digits of nanoTime plus the counter, for example u123456789
		// followed by 0 on the first call.
		return "u" + System.nanoTime() % 1000000000 + count++;
	}

	static void awaitToast(String text) {
		// Polls rather than checks once, because toasts that follow a server reply appear only
		// after that call returns.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void awaitStarted(Activity from, Class<?> type) {
		// Waits for any start, then compares class names. getNextStartedActivity also removes that
		// start from the queue.
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Fills all four fields on every call, so no value from an earlier submission carries over,
	 * then waits for the expected toast.
	 */
	private static void submitRegister(Register r, String email, String pw, String repeat, String nick, String toast) {
		type(r, R.id.register_email_input, email);
		type(r, R.id.register_password_input, pw);
		type(r, R.id.register_password_repeat_input, repeat);
		type(r, R.id.register_nickname_input, nick);
		click(r, R.id.registerBtn);
		awaitToast(toast);
	}

	@After
	public void defaultThirdParty() {
		System.clearProperty("izx.thirdparty.name");
		System.clearProperty("izx.thirdparty.uid");
	}

	@Test
	public void beforeLoginChoicesAndLoginScreenButtons() {
		BeforeLogin before = open(BeforeLogin.class, null);
		click(before, R.id.btnBeforeLogin);
		LoginActivity login = next(before, LoginActivity.class);
		// The choice screen finishes itself once the login screen opens.
		assertTrue(before.isFinishing());
		click(login, R.id.btnExit);
		before = next(login, BeforeLogin.class);
		click(before, R.id.btnBeforeRegister);
		Register register = next(before, Register.class);
		click(register, R.id.safeLogin);
		// OtherLogin learns which screen opened it from the source extra.
		assertEquals("Register", next(register, OtherLogin.class).getIntent().getStringExtra("source"));
		// A fresh BeforeLogin is opened because the first one has already finished.
		click(before = open(BeforeLogin.class, null), R.id.btnGuestLogin);
		OtherLogin other = next(before, OtherLogin.class);
		// The Google button leads back to BeforeLogin and does not complete a login.
		click(other, R.id.googleLogin);
		next(other, BeforeLogin.class);
		click(login = open(LoginActivity.class, null), R.id.btnRegister);
		assertEquals("Login", next(login, OtherLogin.class).getIntent().getStringExtra("source"));
	}

	@Test
	public void registerChecksFormThenServerRefusesTakenEmailOrNickname() {
		// taken serves as the nickname and, through existing, as the local part of an already
		// registered email.
		String taken = unique();
		String email = existing(taken);
		Register r = open(Register.class, null);
		// Form checks come first, and each stops at its own toast. The cases change one field at a
		// time from an otherwise valid form.
		submitRegister(r, "", "secret1", "secret1", "nick", "邮箱帐号为空，请输入");
		submitRegister(r, "a@b", "secret1", "secret1", "nick", "邮箱格式不正确，请修改");
		submitRegister(r, "x@qq.com", "", "", "nick", "密码为空，请输入");
		// The password is 31 characters, long enough to trip the length check.
		submitRegister(r, "y@qq.com", "1234567890123456789012345678901", "", "nick", "密码长度过长，请输入");
		submitRegister(r, "x@qq.com", "secret1", "secret2", "nick", "密码和确认密码不一致，请修改");
		submitRegister(r, "x@qq.com", "secret1", "secret1", " ", "昵称为空，请输入");
		submitRegister(r, "y@qq.com", "secret1", "secret1", "1234567890123456789012345678901", "昵称长度太长，请修改");
		// No form error may start another screen.
		assertNull(shadowOf(r).getNextStartedActivity());
		// Server checks: the existing user's email, and then its nickname paired with a fresh
		// email, are both refused.
		submitRegister(r, email, "secret1", "secret1", unique(), "该邮箱帐号已注册，请使用其他邮箱注册！");
		submitRegister(r, unique() + "@qq.com", "secret1", "secret1", taken, "该昵称已被注册，请改用其他昵称！");
		assertNull(shadowOf(r).getNextStartedActivity());
		String mine = unique();
		submitRegister(r, mine + "@qq.com", "secret1", "secret1", mine, "恭喜，注册成功！");
		awaitStarted(r, Main.class);
		// A successful registration also stores the new user locally as the current user.
		assertEquals(mine, r.getHelper().getCurrentUser().getNickname());
	}

	@Test
	public void logInByNicknameWrongPasswordRefused() {
		String nick = unique();
		String email = existing(nick);
		LoginActivity login = open(LoginActivity.class, null);
		// Login accepts the nickname where an email would go.
		type(login, R.id.loginInput, nick);
		type(login, R.id.passwordInput, "wrong");
		click(login, R.id.btnLogin);
		awaitToast("您输入的密码不正确，请重新输入！");
		// The stored password is secret1, so this login succeeds only if spaces around the input
		// are dropped.
		type(login, R.id.passwordInput, " secret1 ");
		click(login, R.id.btnLogin);
		awaitStarted(login, Main.class);
		// A successful login clears the logout flag and stores an access token in the client
		// setting.
		IzxClientSetting setting = login.getHelper().getClientSetting();
		assertFalse(setting.isLogout());
		assertNotNull(setting.getCurrentAccessToken());
		// The stored account is the email, even though the nickname was typed.
		assertEquals(email, login.getHelper().getCurrentUser().getAccount());
	}

	@Test
	public void forgottenPasswordPopup() {
		String email = existing(unique());
		LoginActivity login = open(LoginActivity.class, null);
		click(login, R.id.btnFindPassword);
		PopupWindow first = popup();
		// Cancel only closes the popup.
		first.getContentView().findViewById(R.id.nickname_cancel).performClick();
		assertFalse(first.isShowing());
		click(login, R.id.btnFindPassword);
		PopupWindow find = popup();
		TextView input = find.getContentView().findViewById(R.id.nickname_input);
		// A blank entry and a malformed address are refused on the spot, and the popup stays open.
		input.setText(" ");
		find.getContentView().findViewById(R.id.nickname_save).performClick();
		assertEquals("注册邮箱不能为空，请确认输入正确！", ShadowToast.getTextOfLatestToast());
		input.setText("nobody@qq");
		find.getContentView().findViewById(R.id.nickname_save).performClick();
		assertEquals("注册邮箱格式不正确，请确认输入正确！", ShadowToast.getTextOfLatestToast());
		assertTrue(find.isShowing());
		String unknown = unique() + "@qq.com";
		input.setText(unknown);
		// An unknown address goes to the server. The popup closes, and once the not-found toast
		// shows, a new popup opens that still holds the entered text.
		find.getContentView().findViewById(R.id.nickname_save).performClick();
		assertFalse(find.isShowing());
		awaitToast(unknown + "帐号不存在，请确认邮箱输入正确！");
		PopupWindow again = popup();
		assertTrue(again != find && again.isShowing());
		input = again.getContentView().findViewById(R.id.nickname_input);
		assertEquals(unknown, input.getText().toString());
		input.setText(email);
		again.getContentView().findViewById(R.id.nickname_save).performClick();
		awaitToast("已发邮件给" + email + "，请根据邮件提醒修改密码！");
		// After a known address succeeds, the popup on screen is still the reopened one.
		assertSame(again, popup());
	}

	/** QQ: the web view's redirect carries the token back; the QQ nickname is taken, so the user picks another. */
	@Test
	public void qqSignInWithTakenNickname() {
		String taken = unique();
		existing(taken);
		// The property supplies the third-party nickname, here one that is already registered.
		System.setProperty("izx.thirdparty.name", taken);
		OtherLogin other = open(OtherLogin.class, null);
		click(other, R.id.tencentLogin);
		// The click records the web view start both for a result and as a plain start. The second
		// call clears the plain record, so later next checks see only new starts.
		Intent request = shadowOf(other).getNextStartedActivityForResult().intent;
		shadowOf(other).getNextStartedActivity();
		TencentWebview web = open(TencentWebview.class, request);
		WebView view = web.findViewById(R.id.web_engine);
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://graph.qq.com/oauth2.0/authorize"));
		String openid = "QQ" + unique();
		// The redirect URL's fragment carries access_token and openid. The web view client reads
		// them when the page starts and finishes the activity with the result.
		shadowOf(view).getWebViewClient().onPageStarted(view,
				"http://auth.example/qc_callback.html#access_token=T1&expires_in=7776000&openid=" + openid, null);
		assertTrue(web.isFinishing());
		// Robolectric does not deliver activity results itself, so the result is passed back to
		// OtherLogin here.
		shadowOf(other).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		awaitToast("抱歉，\"" + taken + "\"已被占用，请使用其他昵称！");
		PopupWindow nickPopup = popup();
		assertTrue(((TextView) nickPopup.getContentView().findViewById(R.id.statusView)).getText().toString().contains(taken));
		TextView edit = nickPopup.getContentView().findViewById(R.id.nicknameEdit);
		// Resubmitting the same taken name is refused with a toast.
		edit.setText(taken);
		nickPopup.getContentView().findViewById(R.id.nicknameSubmit).performClick();
		assertEquals("该昵称已重复，请确认输入其他昵称！", ShadowToast.getTextOfLatestToast());
		String mine = unique();
		edit.setText(mine);
		nickPopup.getContentView().findViewById(R.id.nicknameSubmit).performClick();
		awaitStarted(other, Main.class);
		assertEquals("恭喜，腾讯QQ账户登录成功！", ShadowToast.getTextOfLatestToast());
		// The account recorded for this sign-in is the openid from the redirect.
		assertEquals(openid, other.getHelper().getClientSetting().getCurrentUserAccount());
		assertEquals(mine, other.getHelper().getCurrentUser().getNickname());
	}

	@Test
	public void weiboSignIn() {
		String name = unique();
		System.setProperty("izx.thirdparty.name", name);
		// uid holds digits only, taken from nanoTime, so it changes between runs.
		String uid = String.valueOf(System.nanoTime() % 1000000000);
		System.setProperty("izx.thirdparty.uid", uid);
		OtherLogin other = open(OtherLogin.class, null);
		click(other, R.id.weiboLogin);
		// With name and uid set in the properties, this sign-in needs no web view and goes
		// straight to Main.
		awaitStarted(other, Main.class);
		assertEquals("恭喜，新浪微博账户登录成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(uid, other.getHelper().getClientSetting().getCurrentUserAccount());
		assertEquals(name, other.getHelper().getCurrentUser().getNickname());
	}

	/** Log out from Main's menu; Start then routes to BeforeLogin; logging in as another user asks and clears the old one's data. */
	@Test
	public void logOutThenSwitchAccount() {
		Main main = signUp();
		Long oldProject = main.getHelper().getCurrentProjectId();
		// signUp leaves a current project whose folder, named by its id, exists under the app's
		// files directory.
		assertTrue(new java.io.File(main.getFilesDir(), oldProject.toString()).isDirectory());
		click(main, R.id.menu_button);
		popup().getContentView().findViewById(R.id.logoutView).performClick();
		assertTrue(main.isFinishing());
		LoginActivity login = next(main, LoginActivity.class);
		assertTrue(login.getHelper().getClientSetting().isLogout());
		Start start = open(Start.class, null);
		// Start routes only after a delay, so the main looper is advanced three seconds before the
		// check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		next(start, BeforeLogin.class);
		String other = unique();
		String email = existing(other);
		// The earlier LoginActivity is still open and is reused to log in as a different
		// registered user.
		type(login, R.id.loginInput, email);
		type(login, R.id.passwordInput, "secret1");
		// BlockingConfirm waits in a nested loop on the main thread; the answer arrives as a posted click
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// The click below does not return until the dialog is answered. A background thread
		// therefore waits up to 15 seconds for a new dialog and then posts its positive click to
		// the main looper.
		long end = System.currentTimeMillis() + 15000;
		new Thread(() -> {
			while (ShadowAlertDialog.getLatestAlertDialog() == before && System.currentTimeMillis() < end)
				Thread.yield();
			new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog()
					.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		}).start();
		click(login, R.id.btnLogin);
		assertEquals("切换账户登录，将删除之前登录账户的本地数据", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		awaitStarted(login, Main.class);
		// Confirming removes the old user's project folder, projects and current project id before
		// logging in.
		assertFalse(new java.io.File(login.getFilesDir(), oldProject.toString()).exists());
		assertTrue(new com.jalnetor.zxc.db.ProjectRepository(login.getHelper()).listProjects().isEmpty());
		assertNull(login.getHelper().getClientSetting().getCurrentProjectId());
		assertEquals(email, login.getHelper().getClientSetting().getCurrentUserAccount());
		assertEquals(email, login.getHelper().getCurrentUser().getAccount());
	}
}
