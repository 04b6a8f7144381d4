/*
 * Drives two user flows against the in-process test server: posting a comment on a record, and
 * sharing the app from the Me tab. The comment test seeds a habit and a record straight into the
 * server store and posts through the comment screen. It then checks the list, the store, the
 * user's score and the task-progress screen that the post opens. Next it removes the record and
 * expects the following post to be refused, with no add-comment broadcast sent. The share test
 * follows the intents from the Me tab's title button to the share screen and its success toast.
 */
package com.cloud.habit.app.activity.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.MainActivity;

import habitserver.ApiServer;
import habitserver.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.ShareContent;

/**
 * Commenting on a record, and sharing the app from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentShareTest {

	@Test
	public void aCommentIsSavedListedAndCountsTowardsTheTask() throws Exception {
		ApiServer server = TestServer.get();
		// Clears any account left signed in before this test signs in its own user.
		Account.get().logout();
		Store.User me = TestServer.login(1, "hc-commenter");
		Store.Record r = new Store.Record();
		Store.Habit h;
		// Seeding is done under the store's lock, the same lock the assertions below take, because
		// the server reads this store while answering the app.
		synchronized (server.store) {
			h = TestServer.habit(me, "7701", "run");
			r.id = "7702";
			r.habitid = h.id;
			r.privileges = 1;
			h.records.add(r);
		}
		// The screen gets the record's id as its "id" extra, so the comments below go to record
		// 7702.
		RecordCommentActivity a = Robolectric.buildActivity(RecordCommentActivity.class, new Intent().putExtra("id", r.id)).setup().get();
		((EditText) a.uvinput.findViewById(R.id.tvcontent)).setText("well done");
		a.uvinput.findViewById(R.id.btnsend).performClick();

		// Posting is asynchronous, so the test polls until the list holds exactly the one new
		// comment.
		TestServer.waitFor(() -> a.lstdata.getListData() != null && a.lstdata.getListData().size() == 1);
		assertEquals("well done", a.lstdata.getListData().get(0).content);
		synchronized (server.store) {
			assertEquals("well done", server.store.comments.get(0).content);
			// One comment earns the commenter one score point.
			assertEquals(1, me.score);
		}
		// the first of the day's three comments shows the task's progress
		Intent task = shadowOf(a).getNextStartedActivity();
		TaskProgressActivity progress = Robolectric.buildActivity(TaskProgressActivity.class, task).setup().get();
		assertEquals("comment: 1 of 3", ((TextView) progress.findViewById(R.id.tvprogress)).getText().toString());

		// the record is gone: the next comment is refused, not announced as added
		List<Intent> added = new ArrayList<>();
		// The receiver is registered only after the first post, so it can only see an announcement
		// of the second, refused post.
		Application.getInstance().registerLocalReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				added.add(intent);
			}
		}, new IntentFilter("com.cloud.habit.ACTION_RECORD_ADDCOMMENT"));
		synchronized (server.store) {
			h.records.remove(r);
		}
		((EditText) a.uvinput.findViewById(R.id.tvcontent)).setText("again");
		a.uvinput.findViewById(R.id.btnsend).performClick();
		TestServer.waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
		// Idling the main looper delivers any broadcast still queued, so an empty list means none
		// was sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(added.isEmpty());
	}

	@Test
	public void sharingTheAppFromTheMeTab() throws Exception {
		TestServer.get();
		TestServer.login(1, "hc-sharer");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab03).performClick();
		((ViewGroup) main.findViewById(R.id.container)).getChildAt(1).findViewById(R.id.titlebar_tvleft).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		// The share entity carried in the intent is titled with the app's name.
		assertEquals(main.getString(R.string.app_name), ((ShareContent) open.getSerializableExtra("entity")).title);

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
		share.findViewById(R.id.imgmoment).performClick();
		// The share screen finishes itself after sharing, and the toast is read only after that.
		TestServer.waitFor(share::isFinishing);
		assertEquals("分享至微信朋友圈成功", ShadowToast.getTextOfLatestToast());
	}
}
