/*
 * Logs in an owner and a monitor, seeds habits and notices in server.store through the habit and
 * notice helpers, and then acts through the real screens. The habit helper makes a daily,
 * monitor-confirmed habit with the given monitor id. The notice helper puts a notice at the head
 * of server.store.notices. openNotice builds DetailActivity from a notice id and clicks a button
 * once it becomes visible. menu renders a habit's home row and clicks a button of its swipe menu.
 * Each assertion reads the server store back under its lock.
 */
package com.cloud.habit.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.message.DetailActivity;
import com.cloud.habit.app.view.home.ListView;
import com.tencent.android.tpush.XGPushBaseReceiver;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.Habit;
import unnamed.HomeView;
import unnamed.SlidingLayout;

/**
 * The owner's home row menu (to top, delete), the monitor's answers to notices (take an
 * invitation, agree to or refuse a deletion) and a habit push that opens its notice.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitMonitorTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestServer.get();
		Account.get().logout();
	}

	@Test
	public void homeRowMenuPinsAndDeletesAndAMonitoredStakeWaits() throws Exception {
		Store.User monitor = TestServer.login(1, "hm-monitor");
		Store.User me = TestServer.login(1, "hm-owner");
		// Two habits have no monitor ("0"), and 7603 is monitored and has rewardtype 1; the loaded
		// list starts with 7603.
		habit("7601", me, "0");
		habit("7602", me, "0");
		Store.Habit staked = habit("7603", me, monitor.id);
		staked.rewardtype = 1;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = ((HomeView) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0)).lstdata;
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 3);
		assertEquals("7603", list.getData().get(0).id);

		// Moving 7601 to the top makes it the first row.
		menu(list, "7601", R.id.tvtotop);
		TestServer.waitFor(() -> list.getData().get(0).id.equals("7601"));
		// A habit with no monitor is deleted at once: it leaves the list and server.store.habit
		// returns null.
		menu(list, "7602", R.id.tvdelete);
		TestServer.waitFor(() -> list.getData().size() == 2);
		synchronized (server.store) {
			assertNull(server.store.habit("7602"));
		}
		// with money at stake the monitor has to agree: the habit stays, marked status 3
		menu(list, "7603", R.id.tvdelete);
		TestServer.waitFor(() -> item(list, "7603").status == 3);
		menu(list, "7603", R.id.tvdelete);
		// A second delete while the monitor has not yet answered is refused with this toast, and
		// the habit stays marked as deleting.
		TestServer.waitFor(() -> "删除确认中，无需重复删除".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.store) {
			assertTrue(server.store.habit("7603").deleting);
			// The request goes to the monitor as the newest notice, index 0, with optype 2.
			assertEquals(2, server.store.notices.get(0).optype);
			assertEquals(monitor.id, server.store.notices.get(0).to);
		}
	}

	@Test
	public void monitorTakesAnInvitationByPayingItsAmount() throws Exception {
		Store.User owner = TestServer.login(1, "hm-owner2");
		Store.User me = TestServer.login(1, "hm-monitor2");
		Store.Habit h = habit("7611", owner, me.id);
		synchronized (server.store) {
			// The monitor has 3000 and the invitation asks for 2000, so accepting leaves 3000 -
			// 2000 = 1000.
			me.money = 3000;
			h.rewardtype = 2;
			h.amount = 2000;
			h.monitorok = false;
		}
		DetailActivity detail = openNotice(notice("7612", me, h, 1, 2000), R.id.btnsubmit);
		TestServer.waitFor(detail::isFinishing);
		assertEquals("接受监督人邀请成功", ShadowToast.getTextOfLatestToast());
		synchronized (server.store) {
			assertTrue(h.monitorok);
			assertEquals(1000, me.money);
		}
	}

	@Test
	public void monitorAgreesToOneDeletionAndRefusesAnother() throws Exception {
		Store.User owner = TestServer.login(1, "hm-owner3");
		Store.User me = TestServer.login(1, "hm-monitor3");
		// With agree 0 the habit is 7620 and its notice is 7630, and accept is clicked; with agree
		// 1 they are 7621 and 7631, and refuse is clicked.
		for (int agree = 0; agree < 2; agree++) {
			Store.Habit h = habit("762" + agree, owner, me.id);
			synchronized (server.store) {
				h.rewardtype = 1;
				h.deleting = true;
			}
			DetailActivity detail = openNotice(notice("763" + agree, me, h, 2, 0), agree == 0 ? R.id.btnaccept : R.id.btnrefuse);
			TestServer.waitFor(detail::isFinishing);
			synchronized (server.store) {
				// The habit is gone only after an accept, and either answer clears its deleting
				// flag.
				assertEquals(agree == 0, server.store.habit(h.id) == null);
				assertFalse(h.deleting);
			}
		}
		// The latest toast comes from the second run, the refusal.
		assertEquals("拒绝删除习惯成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aHabitPushOpensItsNotice() throws Exception {
		Store.User me = TestServer.login(1, "hm-pushed");
		// With no habit, the notice's habitid and from stay null, and its optype is 0.
		Store.Notice n = notice("7641", me, null, 0, 0);
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_TEXT_MESSAGE).setPackage(app.getPackageName())
				.putExtra(XGPushBaseReceiver.EXTRA_TITLE, "Habit").putExtra(XGPushBaseReceiver.EXTRA_CONTENT, n.content)
				.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":1,\"data\":\"" + n.id + "\"}"));
		// The push is handled off the test's thread, so the test waits until notification 101 has
		// been posted.
		TestServer.waitFor(() -> shadowOf(notices).getNotification(101) != null);

		Intent open = shadowOf(shadowOf(notices).getNotification(101).contentIntent).getSavedIntent();
		assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		TestServer.waitFor(() -> n.content.equals(((TextView) detail.findViewById(R.id.tvcontent)).getText().toString()));
	}

	private Store.Habit habit(String id, Store.User owner, String monitorid) {
		synchronized (server.store) {
			Store.Habit h = TestServer.habit(owner, id, "habit " + id);
			h.period = 1;
			h.signtype = 1;
			// The start time is stored in seconds, not milliseconds.
			h.time = System.currentTimeMillis() / 1000;
			h.monitorid = monitorid;
			// Each habit starts confirmed by its monitor; the invitation test sets this to false
			// before its monitor accepts.
			h.monitorok = true;
			return h;
		}
	}

	private Store.Notice notice(String id, Store.User to, Store.Habit h, int optype, int amount) {
		Store.Notice n = new Store.Notice();
		n.id = id;
		n.to = to.id;
		n.type = 1;
		n.optype = optype;
		n.amount = amount;
		n.habitid = h == null ? null : h.id;
		n.from = h == null ? null : h.userid;
		n.content = "notice " + id;
		synchronized (server.store) {
			// Inserting at index 0 is why the tests can read the newest notice as notices.get(0).
			server.store.notices.add(0, n);
		}
		return n;
	}

	/** Opens the notice by id and clicks the action button once the notice shows it. */
	private static DetailActivity openNotice(Store.Notice n, int button) throws Exception {
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", n.id)).setup().get();
		View action = detail.findViewById(button);
		TestServer.waitFor(() -> action.getVisibility() == View.VISIBLE);
		action.performClick();
		return detail;
	}

	private static Habit item(ListView list, String id) {
		for (Habit h : list.getData()) {
			if (h.id.equals(id)) return h;
		}
		return null;
	}

	/** Clicks a button of the habit's swipe menu in its home row. */
	private static void menu(ListView list, String id, int button) {
		// The home list view wraps a platform ListView with the id android.R.id.list.
		android.widget.ListView lv = list.findViewById(android.R.id.list);
		int position = list.getData().indexOf(item(list, id));
		// Each home row is a SlidingLayout whose menuView holds the to-top and delete buttons; the
		// position is found by the habit's id in the loaded data.
		SlidingLayout<?> row = (SlidingLayout<?>) lv.getAdapter().getView(position, null, lv);
		row.menuView.findViewById(button).performClick();
	}
}
