/*
 * Builds the comment list view by hand inside a blank activity and checks it against records
 * seeded in the test server: record 9902 with two comments and 9903 with none. The comments' emoji
 * token must render as an image span. The loading panel must be hidden whether the list ends up
 * showing rows or its blank panel.
 */
package com.cloud.habit.app.view.record.comment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;

import com.cloud.habit.TestServer;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-generation list (LoadingPullRefreshListView) against the replacement server: the
 * comments of a record, and the blank panel for a record without any. Children: content,
 * blank, error, loading.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

	@Test
	public void showsTheCommentsOfTheRecordOrTheBlankPanel() throws Exception {
		ApiServer server = TestServer.get();
		Store.User me = TestServer.login(1, "hm-comment-user");
		// Habit 9901 owns both records, and every comment points at 9902.
		synchronized (server.store) {
			Store.Habit h = new Store.Habit();
			h.id = "9901";
			h.userid = me.id;
			h.typeid = "11";
			h.name = "read";
			for (String id : new String[] {"9902", "9903"}) {
				Store.Record r = new Store.Record();
				r.id = id;
				r.habitid = h.id;
				r.privileges = 1;
				h.records.add(r);
			}
			server.store.habits.add(h);
			for (int i = 0; i < 2; i++) {
				Store.Comment c = new Store.Comment();
				// The comment ids come out as 9905 and 9906.
				c.id = "990" + (5 + i);
				c.recordid = "9902";
				c.userid = me.id;
				// Each comment ends in the emoji token [f004].
				c.content = "comment " + i + "[f004]";
				server.store.comments.add(c);
			}
		}

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity, null);
		// The record is set before the view is attached to the activity.
		list.setComment("9902");
		activity.setContentView(list);
		TestServer.waitFor(() -> list.getListData() != null && list.getListData().size() == 2);
		// the emoji name shows as its picture
		android.widget.ListView rows = list.findViewById(android.R.id.list);
		// Row 0 is built straight from the adapter to read its content text.
		Spanned text = (Spanned) ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvcontent)).getText();
		assertEquals("comment 0[f004]", text.toString());
		// The text keeps its characters, with one image span standing for the token.
		assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
		assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
		// Child 3, the loading panel, is hidden once the data has arrived.
		assertEquals(View.GONE, list.getChildAt(3).getVisibility());

		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		ListView empty = new ListView(other, null);
		empty.setComment("9903");
		other.setContentView(empty);
		// For a record without comments, the list waits for child 1, the blank panel, to turn
		// visible.
		TestServer.waitFor(() -> empty.getChildAt(1).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.getChildAt(3).getVisibility());
	}
}
