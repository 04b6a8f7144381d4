/*
 * Runs a small LoadingListView subclass, HabitList, against habits seeded into the store of
 * TestServer's server. signIn adds a user and maps the token "token-"+id to it; addHabits, which
 * needs that user's id, inserts habits at the front of the store. HabitList's loader asks for
 * pages of 15 from page 1 and sends that token as a header. Each test attaches the list to a bare
 * Activity, which starts the first load. It then checks which of the loading, content and error
 * panels show as pages arrive, fail, run out or are pulled again. The failing flag swaps in an
 * unknown path so that a load fails.
 */
package com.cloud.habit.widget.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import habitserver.ApiServer;
import habitserver.Store;

import java.net.HttpURLConnection;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiResult;
import unnamed.ArrayJsonParser;
import unnamed.ApiUrls;
import unnamed.ListResult;
import unnamed.Habit;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.ResponseHandler;

/**
 * The old-generation list framework against the replacement server: LoadingListView switching
 * between its loading, content, blank and error panels, paging through its loader, the no-more
 * footer and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingListViewTest {

	private ApiServer server;
	private String userId;

	@Before
	public void startServer() {
		server = TestServer.get();
	}

	@Test
	public void attachingLoadsThePagesUntilTheFooterSaysThatIsAll() throws Exception {
		signIn("7101");
		// 17 habits in pages of 15 make a full first page, a second page of 2 and an empty third.
		addHabits(17);
		HabitList list = new HabitList("token-" + userId, Robolectric.buildActivity(Activity.class).setup().get());
		((Activity) list.getContext()).setContentView(list);

		// attaching starts the first page; the list is empty, so the loading panel shows
		assertEquals(View.VISIBLE, list.loadingView.getVisibility());
		assertEquals(View.GONE, list.contentView.getVisibility());
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 15);
		assertEquals(View.VISIBLE, list.contentView.getVisibility());
		assertEquals(View.GONE, list.loadingView.getVisibility());
		// addHabits inserts each habit at index 0, so the last one added, "habit 16", is expected
		// first.
		assertEquals("habit 16", list.getData().get(0).name);
		// The adapter counts one row beyond the 15 habits.
		assertEquals(15, list.pullList.refreshableView.getCount() - 1);

		// reaching the end asks for the next page, which is short, then for the empty one after it
		list.pullList.refreshableView.refresh();
		TestServer.waitFor(() -> list.getData().size() == 17);
		assertEquals("habit 0", list.getData().get(16).name);
		list.pullList.refreshableView.refresh();
		// The third page is empty, which sets noMore and leaves the data at 15 + 2 = 17.
		TestServer.waitFor(() -> list.pullList.refreshableView.noMore);
		assertEquals(17, list.getData().size());
		View footer = list.findViewById(R.id.pull_to_refresh_loadall);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("That is all", ((TextView) footer).getText().toString());

		// a pull reloads the first page under the refreshing header, which goes once it is done
		synchronized (server.store) {
			for (Store.Habit h : server.store.habits) {
				// 8016 is "habit 16", the first habit of page 1, so its new name shows whether the
				// pull really reloaded.
				if (h.id.equals("8016")) {
					h.name = "renamed";
				}
			}
		}
		// The first child of pullList is the refreshing header, which has height 0 while hidden.
		assertEquals(0, list.pullList.getChildAt(0).getLayoutParams().height);
		list.pullList.setRefreshing();
		assertTrue(list.pullList.isHeaderShowing());
		assertTrue(list.pullList.getChildAt(0).getLayoutParams().height > 0);
		// Back to 15: the reload replaces the 17 loaded habits with the first page instead of
		// appending to them.
		TestServer.waitFor(() -> list.getData().size() == 15);
		assertEquals("renamed", list.getData().get(0).name);
		// The header goes only once the main looper has been run forward, so two seconds of it are
		// idled before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(!list.pullList.isHeaderShowing());
		assertEquals(0, list.pullList.getChildAt(0).getLayoutParams().height);
		assertEquals(View.VISIBLE, list.contentView.getVisibility());
	}

	@Test
	public void aFailedFirstPageShowsTheErrorPanelAndATapLoadsAgain() throws Exception {
		signIn("7102");
		addHabits(2);
		// startFailing is read by the next HabitList's field initializer, which runs after
		// super(context) and before the constructor resets the flag, so only this one list starts
		// failing.
		HabitList.startFailing = true;
		HabitList list = new HabitList("token-" + userId, Robolectric.buildActivity(Activity.class).setup().get());
		((Activity) list.getContext()).setContentView(list);
		// The unknown path fails the first page; with no data the error panel replaces the other
		// two.
		TestServer.waitFor(() -> list.errorView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.contentView.getVisibility());
		assertEquals(View.GONE, list.loadingView.getVisibility());

		// Clearing failing first makes the retry, started by the tap on the error panel, use the
		// real path.
		list.failing = false;
		list.errorView.performClick();
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 2);
		assertEquals(View.VISIBLE, list.contentView.getVisibility());
		assertEquals(View.GONE, list.errorView.getVisibility());
	}

	@Test
	public void aFailedRefreshLeavesTheNextPageWhereItWas() throws Exception {
		signIn("7103");
		// 31 habits make two full pages of 15 and a third holding only "habit 0".
		addHabits(31);
		HabitList list = new HabitList("token-" + userId, Robolectric.buildActivity(Activity.class).setup().get());
		((Activity) list.getContext()).setContentView(list);
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 15);
		list.pullList.refreshableView.refresh();
		TestServer.waitFor(() -> list.getData().size() == 30);

		// a first page that fails, then the next page: the third, with the last habit
		list.failing = true;
		// A failed reload of page 1 must not move the page counter, so the next refresh still
		// fetches page 3 and appends its one habit to the 30 already shown.
		list.reload();
		TestServer.waitFor(() -> !list.pullList.refreshableView.loading);
		list.failing = false;
		list.pullList.refreshableView.refresh();
		TestServer.waitFor(() -> !list.pullList.refreshableView.loading);
		assertEquals(31, list.getData().size());
		assertEquals("habit 0", list.getData().get(30).name);
	}

	/** A list of the signed-in user's habits, one text row each. */
	static final class HabitList extends LoadingListView<Habit> {
		/**
		 * Set just before building a HabitList that must fail from its first load; the constructor
		 * clears it again.
		 */
		static boolean startFailing;
		/**
		 * getUrl reads this on every load, so flipping it changes only the requests that follow.
		 */
		boolean failing = startFailing;
		/**
		 * Sent as the token header on every request, so it must match a key that signIn put in the
		 * store's tokens.
		 */
		String token;

		HabitList(String token, Context context) {
			super(context);
			this.token = token;
			startFailing = false;
		}

		@Override
		public PagedLoader<Habit> createLoader() {
			return new PagedLoader<Habit>(null) {
				@Override
				protected ApiResult<ListResult<Habit>> createDataSource() {
					return new HabitParser();
				}

				@Override
				protected String getUrl() {
					// a path the server does not know fails the load
					return failing ? ApiUrls.HABIT_FIRST_PAGE_URL + "-missing" : ApiUrls.HABIT_FIRST_PAGE_URL;
				}

				@Override
				protected int getStartPage() {
					// Pages are counted from 1 and hold 15 each, and every page count checked in
					// these tests follows from these two values.
					return 1;
				}

				@Override
				protected HashMap<String, Object> getParams(int page) {
					HashMap<String, Object> params = new HashMap<>();
					params.put("pageindex", page);
					params.put("pagesize", 15);
					return params;
				}

				@Override
				protected PagedCallback<Habit> createCallback(ResponseHandler<ListResult<Habit>> handler) {
					return new PagedCallback<Habit>(this, handler) {
						@Override
						public void configureConnection(HttpURLConnection connection) {
							// super runs first, so the token header is added on top of whatever
							// the base callback sets.
							super.configureConnection(connection);
							connection.addRequestProperty("token", token);
						}
					};
				}
			};
		}

		@Override
		public PositionedItem<Habit> createFooter() {
			// The returned Row shows a habit's name in the one TextView that its constructor adds.
			return new Row(getContext());
		}
	}

	static final class HabitParser extends ArrayJsonParser<Habit> {
		@Override
		protected String getDataKey() {
			return "habit";
		}
	}

	static final class Row extends MRelativeLayout<Habit> {
		Row(Context context) {
			super(context);
			addView(new TextView(context));
		}

		@Override
		public void refresh() {
			((TextView) getChildAt(0)).setText(data.name);
		}
	}

	private void addHabits(int count) {
		synchronized (server.store) {
			for (int i = 0; i < count; i++) {
				Store.Habit h = new Store.Habit();
				// Ids run from 8000 to 8000+count-1 and times from now+0 seconds upward, so a
				// later index is both newer and nearer the front of the store.
				h.id = String.valueOf(8000 + i);
				h.userid = userId;
				h.typeid = "11";
				h.name = "habit " + i;
				h.period = 1;
				h.signtype = 1;
				h.time = System.currentTimeMillis() / 1000 + i;
				server.store.habits.add(0, h);
			}
		}
	}

	/** A user of the server with a session; the list's requests carry its token. */
	private void signIn(String id) {
		synchronized (server.store) {
			Store.User user = new Store.User();
			user.id = id;
			user.nick = "user " + id;
			server.store.users.add(user);
			// The list's requests send "token-"+id, which this entry maps back to the user.
			server.store.tokens.put("token-" + id, user);
		}
		// addHabits reads userId, so signIn must come first.
		userId = id;
	}
}
