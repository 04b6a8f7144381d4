/*
 * Exercises search, follow lists and the wallet against the in-process server from TestServer.get.
 * Each test logs in, seeds users, habits, logs or money in server.store under its lock, builds the
 * real screens, and waits on their list data or text views. The onlyItem helper opens a list
 * screen and returns its single loaded entry. The withdrawal tests pass each started screen's
 * result back by hand with receiveResult, so the steps happen in the order the test writes them.
 */
package com.cloud.habit.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.discovery.SearchActivity;
import com.cloud.habit.app.activity.user.FollowHabitActivity;
import com.cloud.habit.app.activity.user.FollowedUserActivity;
import com.cloud.habit.app.activity.user.MonitorHabitActivity;
import com.cloud.habit.app.activity.wallet.DepositActivity;
import com.cloud.habit.app.activity.wallet.DepositFinishActivity;
import com.cloud.habit.app.activity.wallet.TradeActivity;
import com.cloud.habit.app.activity.wallet.WalletActivity;
import com.cloud.habit.app.activity.wallet.WechatAuthActivity;
import com.cloud.habit.app.view.followuser.ListView;
import com.cloud.habit.widget.loading.LoadingListView;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.FollowOp;
import unnamed.Habit;
import unnamed.MoneyRecord;
import unnamed.Friend;
import unnamed.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class SearchFollowWalletTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		Account.get().logout();
	}

	@Test
	public void searchUsersOnSecondTab() throws Exception {
		Store.User other = TestServer.login(1, "hg-find");
		// This nick is what the keyword below has to match.
		synchronized (server.store) { other.nick = "hgneedle"; }
		TestServer.login(1, "hg-searcher");
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		a.tvkeyword.setText("hgneedle");
		// The search runs from the keyboard's search action; the user results are then read from
		// the second tab, index 1.
		a.tvkeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		a.uvsearchcontainer.setCurrentItem(1);
		TestServer.waitFor(() -> SearchActivity.getUserListView(a).getData() != null && SearchActivity.getUserListView(a).getData().size() == 1);
		assertEquals(other.id, ((UserInfo) SearchActivity.getUserListView(a).getData().get(0)).id);
	}

	@Test
	public void followBackMakesFriend() throws Exception {
		Store.User b = TestServer.login(1, "hg-c");
		Store.User me = TestServer.login(1, "hg-me2");
		// b follows me, so b shows in my followed-by list, and following b back makes the entry a
		// friend.
		synchronized (server.store) { b.following.add(me.id); }
		FollowedUserActivity a = Robolectric.buildActivity(FollowedUserActivity.class).setup().get();
		ListView list = a.findViewById(R.id.lstdata);
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 1);
		Friend f = list.getData().get(0);
		list.follow(f, FollowOp.follow);
		TestServer.waitFor(() -> f.status == Friend.FriendStatus.friend.getValue());
		synchronized (server.store) { assertTrue(me.following.contains(b.id)); }
	}

	@Test
	public void followedMonitoredAndTradeListsShowTheServersEntries() throws Exception {
		Store.User other = TestServer.login(1, "hg-owner");
		Store.User me = TestServer.login(1, "hg-lists");
		Store.Log log = new Store.Log();
		synchronized (server.store) {
			for (int i = 0; i < 2; i++) {
				Store.Habit h = TestServer.habit(other, String.valueOf(7301 + i), "hg habit " + i);
				// Habit 7301 is followed by me with privileges 1; habit 7302 has privileges 0 and
				// has me as its monitor, so each list has exactly one entry.
				h.privileges = 1 - i;
				h.monitorid = i == 1 ? me.id : "0";
				h.monitorok = true;
				if (i == 0) h.followers.add(me.id);
			}
			log.id = "7303";
			// The log's reason becomes the trade entry's title, and its amount of -250 becomes its
			// money value unchanged.
			log.amount = -250;
			log.reason = "hg stake";
			me.moneylog.add(log);
		}
		assertEquals("hg habit 0", this.<Habit>onlyItem(FollowHabitActivity.class).name);
		assertEquals("hg habit 1", this.<Habit>onlyItem(MonitorHabitActivity.class).name);
		MoneyRecord trade = onlyItem(TradeActivity.class);
		assertEquals("hg stake", trade.title);
		assertEquals(-250, trade.money);
	}

	/** The one item that the screen's list (lstdata) shows once it has loaded. */
	private <T> T onlyItem(Class<? extends Activity> screen) throws Exception {
		// Builds the screen with setup() and reads its lstdata list; it asserts that exactly one
		// entry has loaded before returning it.
		LoadingListView<T> list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.lstdata);
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() > 0);
		assertEquals(1, list.getData().size());
		return list.getData().get(0);
	}

	@Test
	public void withdrawalBindsWechatFirstThenTheWalletShowsTheNewBalance() throws Exception {
		// This account starts without the binding that a withdrawal needs, so submitting sends it
		// to the auth screen first.
		Store.User me = TestServer.login(3, "hg-qq");
		synchronized (server.store) { me.money = 1000; }
		WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
		// Money is kept in hundredths: 1000 is shown as "10.00".
		TestServer.waitFor(() -> "10.00".equals(((TextView) w.findViewById(R.id.tvmoney)).getText().toString()));
		w.findViewById(R.id.btndeposit).performClick();
		Intent i = shadowOf(w).getNextStartedActivity();
		assertEquals(DepositActivity.class.getName(), i.getComponent().getClassName());
		DepositActivity d = Robolectric.buildActivity(DepositActivity.class, i).setup().get();
		((TextView) d.findViewById(R.id.tvdeposit)).setText("6");
		d.findViewById(R.id.btnsubmit).performClick();
		Intent[] next = new Intent[1];
		TestServer.waitFor(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
		assertEquals(WechatAuthActivity.class.getName(), next[0].getComponent().getClassName());
		// The auth screen is built only after this property is set to the binding account's name.
		System.setProperty("habit.signin.user", "hg-wx-bind");
		WechatAuthActivity auth = Robolectric.buildActivity(WechatAuthActivity.class, next[0]).setup().get();
		TestServer.waitFor(auth::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
		// The auth result is passed back by hand, and then the deposit form continues and starts
		// its finish page.
		shadowOf(d).receiveResult(next[0], Activity.RESULT_OK, null);
		TestServer.waitFor(() -> (next[0] = shadowOf(d).getNextStartedActivity()) != null);
		synchronized (server.store) { assertEquals(400, me.money); }
		// the form waits for the finish page, whose done closes it; the wallet then shows the new balance
		assertFalse(d.isFinishing());
		DepositFinishActivity done = Robolectric.buildActivity(DepositFinishActivity.class, next[0]).setup().get();
		done.findViewById(R.id.btnsubmit).performClick();
		shadowOf(d).receiveResult(next[0], shadowOf(done).getResultCode(), null);
		assertTrue(d.isFinishing());
		shadowOf(w).receiveResult(i, shadowOf(d).getResultCode(), null);
		TestServer.waitFor(() -> "4.00".equals(((TextView) w.findViewById(R.id.tvmoney)).getText().toString()));
	}

	@Test
	@Config(qualifiers = "de")
	public void withdrawalReadsADecimalCommaAndALoneCommaGetsAToast() throws Exception {
		Store.User me = TestServer.login(1, "hg-de");
		synchronized (server.store) { me.money = 1234; }
		DepositActivity d = Robolectric.buildActivity(DepositActivity.class, new Intent().putExtra("money", 1234)).setup().get();
		TextView amount = d.findViewById(R.id.tvdeposit);
		// The 1234 passed in is shown as "12,34"; submitting it withdraws the whole balance,
		// leaving 0.
		assertEquals("12,34", amount.getText().toString());
		d.findViewById(R.id.btnsubmit).performClick();
		TestServer.waitFor(() -> shadowOf(d).getNextStartedActivity() != null);
		synchronized (server.store) { assertEquals(0, me.money); }

		// A lone comma is no valid amount, so the submit shows a toast and the balance is not
		// touched.
		amount.setText(",");
		d.findViewById(R.id.btnsubmit).performClick();
		assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
	}

}
