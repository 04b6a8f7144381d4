package com.cloud.habit.app.view.typehabit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cloud.habit.TestServer;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The habits of one type, through TypeHabitRequest and the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class TypeHabitListTest {

	@Test
	public void listsThePublicHabitsOfTheType() throws Exception {
		ApiServer server = TestServer.get();
		Store.User me = TestServer.login(1, "hm-type-user");
		synchronized (server.store) {
			for (int i = 0; i < 3; i++) {
				Store.Habit h = new Store.Habit();
				h.id = "980" + i;
				h.userid = me.id;
				h.typeid = i < 2 ? "12" : "13";
				h.name = "type habit " + i;
				h.privileges = 1;
				server.store.habits.add(h);
			}
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity, null);
		list.setSortMode(12);
		activity.setContentView(list);
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 2);
		java.util.Set<String> names = new java.util.HashSet<>();
		names.add(list.getData().get(0).name);
		names.add(list.getData().get(1).name);
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("type habit 0", "type habit 1")), names);
	}
}
