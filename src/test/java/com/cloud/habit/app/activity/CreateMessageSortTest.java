package com.cloud.habit.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.habit.CreateActivity;
import com.cloud.habit.app.activity.habit.InviteActivity;
import com.cloud.habit.app.activity.habit.PeriodActivity;
import com.cloud.habit.app.activity.discovery.SortActivity;
import com.cloud.habit.app.activity.message.DetailActivity;
import com.cloud.habit.app.activity.message.ListActivity;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class CreateMessageSortTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		Account.get().logout();
	}

	@Test
	public void createHabit() throws Exception {
		String friendId = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-friend").id;
		Store.User me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "he-me");
		synchronized (server.store) {
			me.following.add(friendId);
			server.store.user(friendId).following.add(me.id);
		}
		HabitType type = new HabitType();
		synchronized (server.store) {
			for (Store.Type t : server.store.types) if (!t.pid.equals("0")) { type.id = t.id; type.name = t.name; break; }
		}
		Intent in = new Intent().putExtra("type", type);
		CreateActivity a = Robolectric.buildActivity(CreateActivity.class, in).setup().get();
		assertNotNull(a.findViewById(R.id.imgpt).getTag());
		assertEquals(View.GONE, a.findViewById(R.id.llmonitor).getVisibility());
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
		shadowOf(a).receiveResult(p, Activity.RESULT_OK, new Intent().putExtra("period", 2));
		assertEquals("2个月", ((TextView) a.findViewById(R.id.tvperiod)).getText().toString());
		// weekday
		a.findViewById(R.id.imgweekday).performClick();
		Intent d = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(d, Activity.RESULT_OK, new Intent().putExtra("period", 3));
		assertEquals(View.VISIBLE, a.findViewById(R.id.llweekday).getVisibility());
		// help
		a.findViewById(R.id.imgcfhelp).performClick();
		assertEquals(R.drawable.mode_cf_help, shadowOf(a).getNextStartedActivity().getIntExtra("entity", 0));
		// monitor through the invite screen
		a.findViewById(R.id.imgcf).performClick();
		a.findViewById(R.id.llmonitor).performClick();
		Intent inv = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(InviteActivity.class.getName(), inv.getComponent().getClassName());
		InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, inv).setup().get();
		TestServer.waitFor(() -> InviteActivity.getListView(invite).getData() != null && InviteActivity.getListView(invite).getData().size() > 0);
		android.widget.ListView lv = findList(invite.findViewById(R.id.lstdata));
		View row = lv.getAdapter().getView(0, null, lv);
		row.findViewById(R.id.btnfollow).performClick();
		assertTrue(invite.isFinishing());
		shadowOf(a).receiveResult(inv, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
		assertEquals(friendId, a.findViewById(R.id.tvmonitor).getTag());
		((EditText) a.findViewById(R.id.tvname)).setText("he habit");
		a.findViewById(R.id.tvmoney).setTag(1000);
		a.findViewById(R.id.titlebar_tvleft).performClick();
		TestServer.waitFor(a::isFinishing);
		synchronized (server.store) {
			Store.Habit h = null;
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
		shadowOf(list).receiveResult(di, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(0, lst.getData().size());
		synchronized (server.store) {
			assertFalse(server.store.notices.contains(n));
		}
	}

	@Test
	public void sort() {
		SortActivity s = Robolectric.buildActivity(SortActivity.class).setup().get();
		s.findViewById(R.id.btnsort2).performClick();
		assertEquals(2, shadowOf(s).getResultIntent().getIntExtra("sort", 0));
	}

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
