/*
 * Runs end-to-end flows of the habit app under Robolectric against the in-process ApiServer
 * returned by TestServer.get: creating a habit, deleting messages, sorting the discovery list,
 * showing a notice's action buttons, and handling push messages. Each test logs in through
 * TestServer, seeds server.store while holding the store's lock, and then drives the real
 * activities. Activities that a screen starts are not launched for it. The test reads the started
 * intent from the shadow, builds that activity itself, and passes its result back with
 * receiveResult, so each step of a flow happens in the order the test writes it. The helpers find
 * the inner ListView of the app's list views and check the order of habits in the discovery list.
 */
package com.cloud.habit.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.habit.CreateActivity;
import com.cloud.habit.app.activity.habit.InviteActivity;
import com.cloud.habit.app.activity.habit.PeriodActivity;
import com.cloud.habit.app.activity.discovery.SearchActivity;
import com.cloud.habit.app.activity.discovery.SortActivity;
import com.cloud.habit.app.activity.message.DetailActivity;
import com.cloud.habit.app.activity.message.ListActivity;

import habitserver.ApiServer;
import habitserver.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class CreateMessageSortTest {
	/**
	 * Shared with the server side of the tests; every read and write of server.store here is made
	 * inside synchronized (server.store).
	 */
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		// Logging out first means each test starts with no account from an earlier test; the
		// account in use is the one from the test's latest login.
		Account.get().logout();
	}

	@Test
	public void createHabit() throws Exception {
		// The friend logs in first so that me is the account the screens use afterward.
		String friendId = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-friend").id;
		Store.User me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-me");
		synchronized (server.store) {
			// Both users follow each other, so the friend can be offered as this habit's monitor
			// on the invite screen.
			me.following.add(friendId);
			server.store.user(friendId).following.add(me.id);
		}
		HabitType type = new HabitType();
		synchronized (server.store) {
			// Takes the first type whose pid is not "0", then stops; if there is none, type keeps
			// its default fields.
			for (Store.Type t : server.store.types) if (!t.pid.equals("0")) { type.id = t.id; type.name = t.name; break; }
		}
		Intent in = new Intent().putExtra("type", type);
		CreateActivity a = Robolectric.buildActivity(CreateActivity.class, in).setup().get();
		assertNotNull(a.findViewById(R.id.imgpt).getTag());
		assertEquals(View.GONE, a.findViewById(R.id.llmonitor).getVisibility());
		// imgcf reveals the monitor row, imgjl reveals the money row, and imgpt hides the money
		// row again; each check pins one step of that switching.
		a.findViewById(R.id.imgcf).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.llmonitor).getVisibility());
		a.findViewById(R.id.imgjl).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.llmoney).getVisibility());
		a.findViewById(R.id.imgpt).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.llmoney).getVisibility());
		// period
		a.findViewById(R.id.llperiod).performClick();
		Intent p = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(PeriodActivity.class.getName(), p.getComponent().getClassName());
		// The period picker's result is delivered by hand with period 2, and tvperiod shows the
		// text built from that number.
		shadowOf(a).receiveResult(p, Activity.RESULT_OK, new Intent().putExtra("period", 2));
		assertEquals("2个月", ((TextView) a.findViewById(R.id.tvperiod)).getText().toString());
		// weekday
		a.findViewById(R.id.imgweekday).performClick();
		Intent d = shadowOf(a).getNextStartedActivityForResult().intent;
		// The weekday picker answers under the same "period" key; the 3 sent here is the plandays
		// value checked on the saved habit at the end.
		shadowOf(a).receiveResult(d, Activity.RESULT_OK, new Intent().putExtra("period", 3));
		assertEquals(View.VISIBLE, a.findViewById(R.id.llweekday).getVisibility());
		// help
		a.findViewById(R.id.imgcfhelp).performClick();
		// The help image opens a screen whose "entity" extra is the drawable resource to show.
		assertEquals(R.drawable.mode_cf_help, shadowOf(a).getNextStartedActivity().getIntExtra("entity", 0));
		// monitor through the invite screen
		a.findViewById(R.id.imgcf).performClick();
		a.findViewById(R.id.llmonitor).performClick();
		Intent inv = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(InviteActivity.class.getName(), inv.getComponent().getClassName());
		// The invite screen is built from the intent that the create screen asked to start,
		// because Robolectric does not launch it.
		InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, inv).setup().get();
		TestServer.waitFor(() -> InviteActivity.getListView(invite).getData() != null && InviteActivity.getListView(invite).getData().size() > 0);
		android.widget.ListView lv = findList(invite.findViewById(R.id.lstdata));
		View row = lv.getAdapter().getView(0, null, lv);
		// Following from the first row picks that user as monitor and closes the invite screen
		// with a result.
		row.findViewById(R.id.btnfollow).performClick();
		assertTrue(invite.isFinishing());
		// The invite screen's result code and intent are handed back by hand, which fills
		// tvmonitor's tag with the friend's id.
		shadowOf(a).receiveResult(inv, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
		assertEquals(friendId, a.findViewById(R.id.tvmonitor).getTag());
		((EditText) a.findViewById(R.id.tvname)).setText("he habit");
		// The amount is set through the view's tag, 1000 here, not through text input.
		a.findViewById(R.id.tvmoney).setTag(1000);
		a.findViewById(R.id.titlebar_tvleft).performClick();
		TestServer.waitFor(a::isFinishing);
		synchronized (server.store) {
			Store.Habit h = null;
			// The loop keeps the last habit with this name; if none matches, h stays null and the
			// next line fails with a NullPointerException.
			for (Store.Habit each : server.store.habits) if (each.name.equals("he habit")) h = each;
			assertEquals("he habit", h.name);
			assertEquals(3, h.plandays);
			assertEquals(friendId, h.monitorid);
		}
	}

	@Test
	public void messageDelete() throws Exception {
		Store.User me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-msg");
		Store.Notice n = new Store.Notice();
		n.id = "7401";
		n.to = me.id;
		n.from = me.id;
		n.type = 1;
		n.content = "hello";
		synchronized (server.store) {
			// Inserting at index 0 puts the notice first in the server's list.
			server.store.notices.add(0, n);
		}
		ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("type", 1)).setup().get();
		com.cloud.habit.app.view.message.ListView lst = list.findViewById(R.id.lstdata);
		TestServer.waitFor(() -> lst.getData() != null && lst.getData().size() == 1);
		android.widget.ListView lv = findList(lst);
		View row = lv.getAdapter().getView(0, null, lv);
		// a swipe row holds the item view first, its menu second
		(row instanceof unnamed.SlidingLayout ? ((ViewGroup) row).getChildAt(0) : row).performClick();
		Intent di = shadowOf(list).getNextStartedActivityForResult().intent;
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, di).setup().get();
		assertEquals("hello", ((TextView) detail.findViewById(R.id.tvcontent)).getText().toString());
		DetailActivity.deleteMessage(detail);
		TestServer.waitFor(detail::isFinishing);
		// Only after the detail screen's result is passed back does the list drop the row, which
		// is why the size check comes after this call.
		shadowOf(list).receiveResult(di, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(0, lst.getData().size());
		synchronized (server.store) {
			assertFalse(server.store.notices.contains(n));
		}
	}

	@Test
	public void aDeleteRefusedAfterOneTakenKeepsTheRow() throws Exception {
		Store.User me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-msg2");
		synchronized (server.store) {
			// Two notices are seeded so that one row is still left after the first delete.
			for (String id : new String[] {"7402", "7403"}) {
				Store.Notice n = new Store.Notice();
				n.id = id;
				n.to = me.id;
				n.type = 1;
				n.content = id;
				server.store.notices.add(0, n);
			}
		}
		ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("type", 1)).setup().get();
		com.cloud.habit.app.view.message.ListView lst = list.findViewById(R.id.lstdata);
		TestServer.waitFor(() -> lst.getData() != null && lst.getData().size() == 2);
		lst.deleteMessage(lst.getData().get(0));
		TestServer.waitFor(() -> lst.getData().size() == 1);
		// the other one is gone on the server already, so the list's second delete is refused
		String left = lst.getData().get(0).id;
		synchronized (server.store) {
			// The remaining notice is removed from the server behind the list's back, so the list
			// still shows it but the server no longer has it.
			server.store.notices.removeIf(n -> n.id.equals(left));
		}
		lst.deleteMessage(lst.getData().get(0));
		// The wait ends on the server's refusal toast, and the row count must stay at 1, so a
		// refused delete leaves the row in place.
		TestServer.waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, lst.getData().size());
	}

	@Test
	public void searchAndSortOpenFromDiscoveryAndTheSortReordersTheList() throws Exception {
		Store.User me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-sort");
		synchronized (server.store) {
			// Only 97001 gets followers; before sorting, the list shows 97002 above 97001, and the
			// most-followed sort must turn that around.
			addHabit(me, "97001", true);
			addHabit(me, "97002", false);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tabbar).findViewById(R.id.tab02).performClick();
		// After tab02 is clicked, the discovery view is the container's second child, index 1.
		View discovery = ((ViewGroup) main.findViewById(R.id.container)).getChildAt(1);
		com.cloud.habit.app.view.discovery.ListView hot = (com.cloud.habit.app.view.discovery.ListView)
				((ViewGroup) discovery.findViewById(R.id.uvhotcontainer)).getChildAt(0);
		TestServer.waitFor(() -> order(hot, "97002", "97001"));
		discovery.findViewById(R.id.imgsearch).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		discovery.findViewById(R.id.imgsort).performClick();
		ShadowActivity.IntentForResult sortIntent = shadowOf(main).getNextStartedActivityForResult();
		// The sort screen is opened with request code 1008; the same intent is used to return its
		// result to main.
		assertEquals(1008, sortIntent.requestCode);
		SortActivity s = Robolectric.buildActivity(SortActivity.class, sortIntent.intent).setup().get();
		s.findViewById(R.id.btnsort2).performClick();
		shadowOf(main).receiveResult(sortIntent.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		// most followed first
		TestServer.waitFor(() -> order(hot, "97001", "97002"));
	}

	@Test
	public void aPlainNoticeShowsNoActionAndAnInvitationShowsAccept() {
		Notice notice = new Notice();
		notice.id = "n1";
		notice.type = 1;
		// With optype left at 0, the notice has no action, so the submit, accept and refuse
		// buttons all stay hidden.
		DetailActivity plain = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("entity", notice)).setup().get();
		for (int id : new int[] {R.id.btnsubmit, R.id.btnaccept, R.id.btnrefuse}) {
			assertEquals(View.GONE, plain.findViewById(id).getVisibility());
		}
		// optype 1 with an amount makes it an invitation, shown as a single visible submit button
		// labelled Accept, with refuse hidden.
		notice.optype = 1;
		notice.amount = 1000;
		DetailActivity invitation = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("entity", notice)).setup().get();
		Button accept = invitation.findViewById(R.id.btnsubmit);
		assertEquals(View.VISIBLE, accept.getVisibility());
		assertEquals("Accept", accept.getText().toString());
		assertEquals(View.GONE, invitation.findViewById(R.id.btnrefuse).getVisibility());
	}

	@Test
	public void aHabitPushPostsTheNotificationThatOpensTheNotice() throws Exception {
		Store.User me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-push");
		Store.Notice n = new Store.Notice();
		synchronized (server.store) {
			n.id = "97100";
			n.to = me.id;
			n.type = 1;
			n.content = "pushed notice";
			server.store.notices.add(0, n);
		}
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app's receivers; the extra's JSON gives notice
		// type 1 and the seeded notice id as data.
		context.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(context.getPackageName())
				.putExtra("cn.jpush.android.TITLE", "Habit").putExtra("cn.jpush.android.MESSAGE", "new notice")
				.putExtra("cn.jpush.android.EXTRA", "{\"type\":1,\"data\":\"97100\"}"));
		// Idling the main looper runs the work the receiver posted, so the unread count and the
		// notification exist by the next checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, UnreadMessageManager.getMessageCountByType(1));
		Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(101);
		// getSavedIntent gives the intent behind the notification's PendingIntent, which is the
		// one that opens DetailActivity.
		Intent open = shadowOf(posted.contentIntent).getSavedIntent();
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		TestServer.waitFor(() -> "pushed notice".equals(((TextView) detail.findViewById(R.id.tvcontent)).getText().toString()));
		// Loading the notice in the detail screen brings the unread count for type 1 back from 1
		// to 0.
		assertEquals(0, UnreadMessageManager.getMessageCountByType(1));
	}

	@Test
	public void aFriendRequestIsListedWithTheSystemNoticesAndOpeningItClearsItsDot() throws Exception {
		Store.User me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-requested");
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-requester");
		// A one-slot array lets the anonymous handler set the flag, because a captured local must
		// be effectively final.
		boolean[] added = new boolean[1];
		// This call runs while the requester is logged in, so the follow request goes from the
		// requester to me and creates the friend-request notice.
		new FollowService(null).followUser(me.id, new ResponseHandler<Void>() {
			@Override
			public void onSuccess(Request<Void> request) {
				added[0] = request.getParser().isSuccess();
			}

			@Override
			public void onFailure(Request<Void> request) {
			}
		});
		TestServer.waitFor(() -> added[0]);
		// Logging in again as the requested user makes the notice list load that user's system
		// notices.
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-requested");
		ListActivity list = Robolectric.buildActivity(ListActivity.class,
				new Intent().putExtra("type", Notice.NoticeType.system.getValue())).setup().get();
		com.cloud.habit.app.view.message.ListView lst = list.findViewById(R.id.lstdata);
		TestServer.waitFor(() -> lst.getData() != null && lst.getData().size() == 1);
		Notice request = lst.getData().get(0);
		assertTrue(request.content.endsWith("添加你为好友"));

		// its push is counted as an unread system notice until the notice is opened
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(context.getPackageName())
				.putExtra("cn.jpush.android.TITLE", "Habit").putExtra("cn.jpush.android.MESSAGE", request.content)
				.putExtra("cn.jpush.android.EXTRA", "{\"type\":4,\"data\":\"" + request.id + "\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, UnreadMessageManager.getMessageCountByType(Notice.NoticeType.system.getValue()));
		android.widget.ListView lv = findList(lst);
		View row = lv.getAdapter().getView(0, null, lv);
		(row instanceof unnamed.SlidingLayout ? ((ViewGroup) row).getChildAt(0) : row).performClick();
		// Building the detail screen with setup() is enough to clear the unread system count back
		// to 0.
		Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup();
		assertEquals(0, UnreadMessageManager.getMessageCountByType(Notice.NoticeType.system.getValue()));
	}

	// a followed habit is followed by every user, so that it leads the most-followed order
	private void addHabit(Store.User owner, String id, boolean followed) {
		// Called inside the caller's lock on server.store, so walking server.store.users below is
		// also done under that lock.
		Store.Habit h = TestServer.habit(owner, id, "sort " + id);
		h.privileges = 1;
		// All users, the owner too, are added as followers, so this habit has more followers than
		// any habit that has none.
		if (followed) for (Store.User u : server.store.users) h.followers.add(u.id);
	}

	// whether the list holds both habits, the first above the second
	private static boolean order(com.cloud.habit.app.view.discovery.ListView list, String first, String second) {
		List<String> ids = new ArrayList<>();
		if (list.getData() != null) for (Habit h : list.getData()) ids.add(h.id);
		// All three parts must hold: second is present, first is present, and first comes before
		// it; for ids [97002, 97001] with first 97001, index 1 is not below 0, so the result is
		// false.
		return ids.contains(second) && ids.indexOf(first) >= 0 && ids.indexOf(first) < ids.indexOf(second);
	}

	/**
	 * Searches depth-first, v itself first, and returns the first ListView found, or null when the
	 * tree holds none.
	 */
	private static android.widget.ListView findList(View v) {
		if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				android.widget.ListView l = findList(g.getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

}
