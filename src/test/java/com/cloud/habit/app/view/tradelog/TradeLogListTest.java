/*
 * Loads the trade log screen over seventeen money-log entries in the test server and checks paging
 * and refresh. The first page holds 15 entries, and a second load adds the remaining 2. A third
 * load returns nothing and sets noMore. After a new entry is added, a refresh starts over from the
 * first page and clears noMore.
 */
package com.cloud.habit.app.view.tradelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.wallet.TradeLogActivity;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The trade log screen through LoadingPullRefreshListView: it loads its first page when shown,
 * pages until an empty page, and a refresh reloads the first page. Children: content, blank,
 * error, loading.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLogListTest {

	@Test
	public void loadsPagesAndRefreshes() throws Exception {
		ApiServer server = TestServer.get();
		Store.User me = TestServer.login(1, "hm-tradelog-user");
		synchronized (server.store) {
			for (int i = 0; i < 17; i++) {
				// Each entry is inserted at the front, so the store ends with trade 16 first and
				// trade 0 last.
				me.moneylog.add(0, log("trade " + i));
			}
		}
		TradeLogActivity activity = Robolectric.buildActivity(TradeLogActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lstdata);
		// The first page holds 15 of the 17 entries, newest first.
		TestServer.waitFor(() -> list.getListData() != null && list.getListData().size() == 15);
		assertEquals("trade 16", list.getListData().get(0).title);
		assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
		assertEquals(View.GONE, list.getChildAt(3).getVisibility());

		list.loadMore();
		TestServer.waitFor(() -> list.getListData().size() == 17);
		assertEquals("trade 0", list.getListData().get(16).title);
		list.loadMore();
		// The third load finds an empty page, which sets noMore on the list.
		TestServer.waitFor(() -> list.listView.getRefreshableView().noMore);
		assertEquals(17, list.getListData().size());

		synchronized (server.store) {
			me.moneylog.add(0, log("trade new"));
		}
		list.refreshList();
		// Refresh replaces the 17 loaded rows with a fresh first page of 15.
		TestServer.waitFor(() -> list.getListData().size() == 15);
		assertEquals("trade new", list.getListData().get(0).title);
		assertFalse(list.listView.getRefreshableView().noMore);
	}

	/**
	 * Builds a log entry whose id and reason are both the given text, which the list is expected
	 * to show as its title; amount and time are fixed.
	 */
	private static Store.Log log(String reason) {
		Store.Log l = new Store.Log();
		l.id = reason;
		l.reason = reason;
		l.amount = -100;
		l.time = 1700000000;
		return l;
	}
}
