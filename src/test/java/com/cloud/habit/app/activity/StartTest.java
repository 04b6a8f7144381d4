/*
 * Drives the app's start screens under Robolectric against the shared TestServer's ApiServer,
 * whose in-memory store the tests seed and read directly while holding its lock. Each test begins
 * signed out and with the "habit.signin.user" property cleared, because the account is
 * process-wide state; the property sets which WeChat id a sign-in reports, and with it unset the
 * sign-in is refused. A test builds an activity, clicks its views, then follows the Intent it
 * started into the next activity. Work that finishes off the main thread is awaited with
 * TestServer.waitFor, and posted work runs through idle().
 */
package com.cloud.habit.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.more.HelpActivity;
import com.cloud.habit.app.activity.user.RobotActivity;
import com.cloud.habit4google.wxapi.WXEntryActivity;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import habitserver.ApiServer;
import habitserver.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.HomeView;
import unnamed.PreferenceUtils;
import unnamed.RobotItemView;

/**
 * The start chain against the replacement server: guide, WeChat and robot login, refusal, stored
 * session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Taken from TestServer.get() before each test; its store is locked with synchronized around
	 * every read or write the tests make.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestServer.get();
		// Account and the ShareSDK platforms are static: start each test signed out
		Account.get().logout();
		// Cleared here and in tearDown so a WeChat id set by one test cannot carry into the next
		// one.
		System.clearProperty("habit.signin.user");
	}

	/**
	 * Runs even when a test fails, since system properties outlive the test instance.
	 */
	@After
	public void tearDown() {
		System.clearProperty("habit.signin.user");
	}

	/**
	 * With no guide flag stored, LoginActivity hands over to UserGuidActivity and finishes. The
	 * last guide page's enter image stores "guid_app_1.0.0" and returns to login, after which a
	 * fresh LoginActivity stays put and starts nothing.
	 */
	@Test
	public void firstStartShowsTheGuideAndItsEndOpensLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Intent guideIntent = shadowOf(login).getNextStartedActivity();
		assertEquals(UserGuidActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertTrue(login.isFinishing());

		UserGuidActivity guide = Robolectric.buildActivity(UserGuidActivity.class, guideIntent).setup().get();
		android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_view);
		// Jumps to the third page, index 2, without animation; idle() then runs the queued work so
		// that page's views are in place before the search.
		pager.setCurrentItem(2, false);
		idle();
		View enter = null;
		// Several views may carry R.id.imgguid; only one with a click listener counts, and the
		// last such match in depth-first order wins.
		for (View v : descendants(pager)) {
			if (v.getId() == R.id.imgguid && v.hasOnClickListeners()) enter = v;
		}
		enter.performClick();

		assertTrue(PreferenceUtils.getBoolean("guid_app_1.0.0", false));
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// later starts stay on login
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Not finishing and no started Intent show that the stored flag keeps login on screen.
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void wechatLoginOpensTheMainScreenWithTheUsersHabits() throws Exception {
		// The WeChat sign-in reports this id, so the server's user for "wx-start" becomes the
		// signed-in account.
		System.setProperty("habit.signin.user", "wx-start");
		LoginActivity login = startLogin();
		login.findViewById(R.id.imgwechat).performClick();
		// The sign-in answer arrives asynchronously, so the test waits for login to finish itself
		// rather than idling once.
		TestServer.waitFor(login::isFinishing);

		// Looked up by WeChat id so the account id can be compared with the server's user id.
		Store.User user = userOf("wx-start");
		assertTrue(Account.get().isLogin());
		assertEquals(user.id, Account.get().id);
		Intent mainIntent = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

		// Added after sign-in but before MainActivity is built, so it must show in the home list
		// from its first load.
		addHabit(user, "read every day");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
		// HomeView is the container's first child when MainActivity opens.
		HomeView home = (HomeView) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
		TestServer.waitFor(() -> home.lstdata.getData() != null && home.lstdata.getData().size() > 0);
		assertEquals("read every day", home.lstdata.getData().get(0).name);
		// the first-run guide images lie over home: create, then help, then none
		View guideImage = main.findViewById(R.id.imgguid);
		assertEquals(View.VISIBLE, guideImage.getVisibility());
		guideImage.performClick();
		assertEquals(View.VISIBLE, guideImage.getVisibility());
		guideImage.performClick();
		assertEquals(View.GONE, guideImage.getVisibility());
	}

	/**
	 * No sign-in id is set, so the WeChat sign-in fails: the failure toast shows, login does not
	 * finish, nothing is started and the account stays signed out.
	 */
	@Test
	public void refusedSignInShowsTheErrorAndStaysOnLogin() throws Exception {
		LoginActivity login = startLogin();
		login.findViewById(R.id.imgwechat).performClick();
		// Idling runs the posted failure handling so the toast exists before it is read.
		idle();

		assertEquals("微信登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(Account.get().isLogin());
	}

	/**
	 * A long press on the logo opens RobotActivity; picking the robot2 row finishes it with
	 * RESULT_OK and a result Intent, which login needs to sign in as that account.
	 */
	@Test
	public void robotAccountPickedFromTheListLogsInAsThatAccount() throws Exception {
		LoginActivity login = startLogin();
		login.findViewById(R.id.imglogo).performLongClick();
		Intent robotIntent = shadowOf(login).getNextStartedActivity();
		assertEquals(RobotActivity.class.getName(), robotIntent.getComponent().getClassName());

		RobotActivity robots = Robolectric.buildActivity(RobotActivity.class, robotIntent).setup().get();
		// Waits until the robot list has loaded far enough to show the robot2 row.
		TestServer.waitFor(() -> robotRow(robots, "robot2") != null);
		robotRow(robots, "robot2").performClick();
		assertTrue(robots.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(robots).getResultCode());

		// The result is handed to login by hand, with the same Intent login started, so it matches
		// the pending request.
		shadowOf(login).receiveResult(robotIntent, Activity.RESULT_OK, shadowOf(robots).getResultIntent());
		TestServer.waitFor(login::isFinishing);
		assertEquals(userOf("robot2").id, Account.get().id);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * A session already made by TestServer.login plus the guide flag sends LoginActivity straight
	 * to MainActivity during setup.
	 */
	@Test
	public void storedSessionSkipsLogin() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-stored");
		PreferenceUtils.putBoolean("guid_app_1.0.0", true);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The home view's left title button opens HelpActivity; its image is the help_content drawable
	 * and a tap on it closes the screen.
	 */
	@Test
	public void homeHelpShowsItsContentAndCloses() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-help");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) main.findViewById(R.id.container)).getChildAt(0).findViewById(R.id.titlebar_btnleft).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ImageView content = help.findViewById(R.id.imgcontent);
		assertEquals(R.drawable.help_content, shadowOf(content.getDrawable()).getCreatedFromResId());
		content.performClick();
		assertTrue(help.isFinishing());
	}

	/**
	 * Marks the guide as seen so LoginActivity stays on screen instead of forwarding to the guide.
	 */
	private static LoginActivity startLogin() {
		PreferenceUtils.putBoolean("guid_app_1.0.0", true);
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Linear search under the store lock comparing the second uid slot with the WeChat id; returns
	 * null when no user matches.
	 */
	private Store.User userOf(String wechatId) {
		synchronized (server.store) {
			for (Store.User u : server.store.users) {
				if (wechatId.equals(u.uid[1])) return u;
			}
		}
		return null;
	}

	private void addHabit(Store.User user, String name) {
		synchronized (server.store) {
			Store.Habit h = new Store.Habit();
			// The id comes from the name's hash, so the same name always yields the same id; time
			// is in Unix seconds, not milliseconds.
			h.id = "start-" + name.hashCode();
			h.userid = user.id;
			h.typeid = "11";
			h.name = name;
			h.period = 21;
			h.signtype = 1;
			h.time = System.currentTimeMillis() / 1000;
			server.store.habits.add(h);
		}
	}

	/** The list row of a robot account, once the list shows it. */
	private static View robotRow(RobotActivity robots, String openid) {
		// Measures and lays the window out at 720x1280 so the list builds its row views; an unlaid
		// list has no child rows and the search would return null.
		View root = robots.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		// Matches by the row's bound openid, skipping rows whose data is still null.
		for (View v : descendants(root)) {
			if (v instanceof RobotItemView && ((RobotItemView) v).data != null && openid.equals(((RobotItemView) v).data.openid)) return v;
		}
		return null;
	}

	/**
	 * Pre-order, depth-first: the view itself first, then each child's subtree in child order.
	 */
	private static List<View> descendants(View v) {
		List<View> all = new ArrayList<>();
		all.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(descendants(((ViewGroup) v).getChildAt(i)));
		}
		return all;
	}

	/**
	 * Runs the tasks already due on the main looper without moving its clock forward.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * WXEntryActivity with the show-message command toasts the ext-info text and starts nothing;
	 * with the get-message command it starts LoginActivity.
	 */
	@Test
	public void theWechatEntryShowsAMessagesExtInfoAndALaunchRequestStartsTheLauncher() {
		WXEntryActivity show = Robolectric.buildActivity(WXEntryActivity.class, new Intent()
				.putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX)
				.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "habit 42")).setup().get();
		assertEquals("habit 42", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(show).getNextStartedActivity());

		WXEntryActivity launch = Robolectric.buildActivity(WXEntryActivity.class, new Intent()
				.putExtra(WechatHandlerActivity.EXTRA_COMMAND, WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX)).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
	}
}
