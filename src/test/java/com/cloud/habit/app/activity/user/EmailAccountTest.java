/*
 * Covers e-mail registration and password reset, which share two steps. First an address screen
 * whose OK mails a code and starts a form for result. Then that form takes the code and the
 * password typed twice. The code is read back from the test server's record of mailed codes.
 * Registration must end with the new account signed in and the main screen started; reset must
 * leave the stored password replaced.
 */
package com.cloud.habit.app.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.MainActivity;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.ValidateUtils;

/**
 * E-mail register and find password: the address gets a code, the code and a password finish.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {
	private ApiServer server;

	@Before
	public void setUp() {
		// Each test starts from a signed-out account against the shared test server.
		server = TestServer.get();
		Account.get().logout();
	}

	@Test
	public void registerWithTheMailedCodeLogsTheNewAccountIn() throws Exception {
		RegistFinishActivity finish = codeThenForm(RegistVCActivity.class, RegistFinishActivity.class, "new@mail.test");
		// The code must be the one the server mailed to this exact address.
		fill(finish, server.mailedCode("new@mail.test"), "secret66");
		TestServer.waitFor(finish::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
		assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
		synchronized (server.store) {
			Store.User u = server.store.user(Account.get().id);
			assertEquals("new@mail.test", u.email);
			// The store keeps the password in encrypted form, so the expected value goes through
			// the same encryptPassword.
			assertEquals(ValidateUtils.encryptPassword("secret66"), u.pwd);
		}
	}

	@Test
	public void findPasswordSetsTheNewOne() throws Exception {
		// A user with this address must already exist for the reset to find, and its password
		// starts as "x" so the change shows.
		Store.User u = new Store.User();
		u.id = "7501";
		u.nick = "mail user";
		u.email = "old@mail.test";
		u.pwd = "x";
		synchronized (server.store) {
			server.store.users.add(u);
		}
		FindPwdFinishActivity finish = codeThenForm(FindPwdVCActivity.class, FindPwdFinishActivity.class, "old@mail.test");
		// a wrong code is refused and the form stays
		fill(finish, "0", "newpass7");
		TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(finish.isFinishing());
		fill(finish, server.mailedCode("old@mail.test"), "newpass7");
		TestServer.waitFor(finish::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
		synchronized (server.store) {
			assertEquals(ValidateUtils.encryptPassword("newpass7"), u.pwd);
		}
	}

	/** Enters the address on the first screen and opens the form that its OK answer starts. */
	private static <F extends Activity> F codeThenForm(Class<? extends Activity> first, Class<F> form, String email) throws Exception {
		Activity a = Robolectric.buildActivity(first).setup().get();
		((EditText) a.findViewById(R.id.tvemail)).setText(email);
		a.findViewById(R.id.btnaction).performClick();
		// The address screen answers asynchronously; peeking waits for the started-for-result
		// intent without consuming it, and the next line takes it.
		TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
		// The form must be the expected class and must receive the address as its "email" extra.
		assertEquals(form.getName(), next.getComponent().getClassName());
		assertEquals(email, next.getStringExtra("email"));
		return Robolectric.buildActivity(form, next).setup().get();
	}

	/**
	 * Types the same password in both fields so that only the code can make the form refuse, then
	 * submits.
	 */
	private static void fill(Activity form, String code, String password) {
		((EditText) form.findViewById(R.id.tvvc)).setText(code);
		((EditText) form.findViewById(R.id.tvpassword)).setText(password);
		((EditText) form.findViewById(R.id.tvpassword2)).setText(password);
		form.findViewById(R.id.btnaction).performClick();
	}
}
