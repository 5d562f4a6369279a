/*
 * Checks where the Start splash screen leads: to BeforeLogin when the database holds no account,
 * and to Main once a user has signed up.
 */
package com.jalnetor.zxc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.jalnetor.account.ui.BeforeLogin;
import com.jalnetor.account.ui.Main;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

	private static Activity splash() {
		Start start = open(Start.class, null);
		// Advancing the main looper clock by 3 seconds runs the splash screen's delayed forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return start;
	}

	@Test
	public void emptyDatabaseLeadsToBeforeLogin() {
		next(splash(), BeforeLogin.class);
	}

	@Test
	public void storedAccountLeadsToMainHome() {
		signUp();
		Main main = next(splash(), Main.class);
		// A filled billing count shows that the home counts have loaded; only then is the to-do
		// count of a new user checked as 0.
		await(() -> ((TextView) main.findViewById(R.id.billingCountView)).getText().length() > 0);
		assertEquals("0", ((TextView) main.findViewById(R.id.todoCountView)).getText().toString());
	}
}
