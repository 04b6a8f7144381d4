/*
 * Seeds habits straight into the store of TestServer's shared server, then drives two views
 * against it under Robolectric. The first test puts a type-habit ListView set to type 12 in a bare
 * Activity and waits until it holds five habits. It then builds each row through the list's
 * adapter and checks that the cell class follows the habit's one record. It also checks that a tap
 * on a row or its picture starts RecordListActivity with that habit. The second test opens
 * TypeActivity, waits for its tabs and first list, then submits a keyword search.
 */
package com.cloud.habit.app.view.typehabit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.RecordListActivity;
import com.cloud.habit.app.activity.habit.TypeActivity;
import com.cloud.habit.app.view.type.ContentView;
import com.cloud.habit.app.view.type.SearchListView;

import com.cloud.habit.TestServer;

import habitserver.ApiServer;
import habitserver.Store;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Habit;
import unnamed.HabitDefaultCell;
import unnamed.HabitEmptyRecordCell;
import unnamed.HabitPictureCell;
import unnamed.HabitWordCell;
import unnamed.HabitWordPictureCell;

/**
 * Habit types against the replacement server: the type screen's category tabs and name search,
 * and the habits of one type, each row in the cell of its type (what its latest record holds).
 */
@RunWith(RobolectricTestRunner.class)
public class TypeHabitListTest {

	@Test
	public void listsThePublicHabitsOfTheTypeInTheCellOfTheirType() throws Exception {
		ApiServer server = TestServer.get();
		Store.User me = TestServer.login(1, "hm-type-user");
		// The helper takes each id from habits.size(), so the six calls run in order under the
		// store's lock: with k habits already stored they get "98"+k, "98"+(k+1) and so on, e.g.
		// k=10 gives "9810".
		synchronized (server.store) {
			// A null word adds no record at all, while an empty string still adds one, which is
			// why "none" and "neither" are expected in different cells.
			habit(server, me, "none", "12", null, null);
			habit(server, me, "both", "12", "a word", "img/1.jpg");
			habit(server, me, "word", "12", "a word", "");
			habit(server, me, "picture", "12", "", "img/2.jpg");
			habit(server, me, "neither", "12", "", "");
			// Type 13 must stay out of the type-12 list, which is why the wait below is for
			// exactly five.
			habit(server, me, "other type", "13", "a word", "");
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity, null);
		list.setTypeId(12);
		activity.setContentView(list);
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 5);

		Map<String, View> cells = new HashMap<>();
		android.widget.ListView rows = list.findViewById(android.R.id.list);
		for (int i = 0; i < 5; i++) {
			// A null convertView makes the adapter build a new cell for each row; keying by name
			// keeps the checks free of the order the rows arrive in.
			cells.put(list.getData().get(i).name, rows.getAdapter().getView(i, null, rows));
		}
		assertEquals(HabitDefaultCell.class, cells.get("none").getClass());
		assertEquals(HabitWordPictureCell.class, cells.get("both").getClass());
		assertEquals(HabitWordCell.class, cells.get("word").getClass());
		assertEquals(HabitPictureCell.class, cells.get("picture").getClass());
		assertEquals(HabitEmptyRecordCell.class, cells.get("neither").getClass());

		// a tap on a row, or on its picture, opens the habit's records
		cells.get("word").performClick();
		// getNextStartedActivity takes the intent off the recorded queue, so the check after the
		// picture tap sees that tap's intent only.
		Intent records = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecordListActivity.class.getName(), records.getComponent().getClassName());
		assertEquals("word", ((Habit) records.getSerializableExtra("entity")).name);
		cells.get("both").findViewById(R.id.imgpic).performClick();
		assertEquals("both", ((Habit) shadowOf(activity).getNextStartedActivity().getSerializableExtra("entity")).name);
	}

	@Test
	public void theTypeScreenBrowsesTheCategoriesAndSearchesTypesByName() throws Exception {
		TestServer.login(1, "hm-type-browser");
		TypeActivity activity = Robolectric.buildActivity(TypeActivity.class).setup().get();
		SearchListView search = TypeActivity.getSearchView(activity);
		// The ContentView is expected as the first child of the search view's parent; the cast
		// fails if the layout puts anything else there.
		ContentView content = (ContentView) ((ViewGroup) search.getParent()).getChildAt(0);
		TestServer.waitFor(() -> content.contentLayout.uvtypebar.getTabCount() == 3
				&& content.contentLayout.firstList.getData() != null && content.contentLayout.firstList.getData().size() == 3);
		assertEquals("跑步", content.contentLayout.firstList.getData().get(0).name);

		EditText keyword = activity.findViewById(R.id.tvkeyword);
		keyword.setText("早");
		// Sending IME_ACTION_SEARCH to the field acts as a keyboard's search key.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestServer.waitFor(() -> search.getData() != null && search.getData().size() == 2);
		assertEquals(View.VISIBLE, search.getVisibility());
		assertEquals("早起", search.getData().get(0).name);
	}

	private static void habit(ApiServer server, Store.User me, String name, String type, String word, String img) {
		// When word is non-null the habit gets one record with the habit's id plus "1", the given
		// word and image, and a fixed time.
		Store.Habit h = TestServer.habit(me, "98" + server.store.habits.size(), name);
		h.typeid = type;
		h.privileges = 1;
		if (word != null) {
			Store.Record r = new Store.Record();
			r.id = h.id + "1";
			r.habitid = h.id;
			r.word = word;
			r.imgurl = img;
			r.privileges = 1;
			r.time = 1700000000;
			h.records.add(r);
		}
	}
}
