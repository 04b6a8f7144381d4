/*
 * Signs a habit in once through the sign screen, then checks that the record screen opens and that
 * a second tap is refused. The account and the habit are made through the app's own request
 * classes. All their replies land in one list, so each wait counts replies rather than checking
 * for success. After the tap, the main looper is advanced in 100 ms steps so the repeating sign
 * animation runs until the server's answer starts the record screen.
 */
package com.cloud.habit.app.activity.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformDb;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;

import habitserver.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.HabitOpRequest;
import unnamed.Request;
import unnamed.ResponseHandler;
import unnamed.SignMode;
import unnamed.UserService;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

	/**
	 * Every reply, success or failure, is appended here; JUnit builds a fresh instance for each
	 * test, so each test starts with an empty list.
	 */
	private final List<Request> answers = new ArrayList<>();
	private final ResponseHandler handler = new ResponseHandler() {
		@Override
		public void onSuccess(Request request) {
			answers.add(request);
		}

		@Override
		public void onFailure(Request request) {
			answers.add(request);
		}
	};

	@Test
	public void signingOpensTheRecordScreenOnce() throws Exception {
		ApiServer server = TestServer.get();
		Account.get().logout();
		PlatformDb db = new PlatformDb();
		db.putUserId("wx-sign");
		db.putToken("wx-sign");
		// Platform login with a WeChat-type id and token; its reply ends the first wait, and the
		// habit reply ends the second.
		new UserService(null).loginByPlatform(Account.LOGIN_TYPE_WECHAT, db, handler);
		TestServer.waitFor(() -> answers.size() > 0);
		new HabitOpRequest(null).createHabit("1", "Run", 0, SignMode.day, 1, 0, "0", 0, true, handler);
		TestServer.waitFor(() -> answers.size() > 1);
		String id;
		synchronized (server.store) {
			// The habit just created is taken to be the last one in the store.
			id = server.store.habits.get(server.store.habits.size() - 1).id;
		}

		SignActivity sign = Robolectric.buildActivity(SignActivity.class, new Intent().putExtra("id", id)).setup().get();
		// Waits until the screen has loaded the habit's sign info before asserting on it.
		TestServer.waitFor(() -> SignActivity.getSignInfo(sign) != null);
		assertEquals(View.VISIBLE, sign.findViewById(R.id.tvsigntoday).getVisibility());
		sign.findViewById(R.id.imgsign).performClick();
		// the sign animation repeats until the server answers, then the record screen opens
		Intent[] next = new Intent[1];
		TestServer.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The record screen is looked for among the activities started on the application, not
			// on the sign screen; each poll first advances the clock by 100 ms.
			return (next[0] = shadowOf(sign.getApplication()).getNextStartedActivity()) != null;
		});
		assertEquals(RecordAddActivity.class.getName(), next[0].getComponent().getClassName());
		synchronized (server.store) {
			assertEquals(1, server.store.habit(id).signs.size());
		}
		// A single stored sign reads as one day kept.
		assertEquals("已坚持：1天", ((TextView) sign.findViewById(R.id.tvsignday)).getText().toString());
		assertTrue(SignActivity.getSignInfo(sign).getSignToday());

		sign.findViewById(R.id.imgsign).performClick();
		// The toast is expected as soon as the main looper is idle, without waiting for the
		// server.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("今天已坚持", ShadowToast.getTextOfLatestToast());
	}
}
