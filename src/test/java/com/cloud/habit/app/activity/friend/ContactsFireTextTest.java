/*
 * Checks two friend screens: ContactsActivity grouping mutual friends under letter headers and
 * opening a profile, and FireTextActivity counting down ten seconds before it closes. The contacts
 * test seeds users and follows in the TestServer store, then reads the activity's list data; the
 * countdown test drives time with the main looper's idleFor.
 */
package com.cloud.habit.app.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;

import habitserver.ApiServer;
import habitserver.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Account;
import unnamed.ContactModel;

/**
 * The contacts index of my friends, and a burn-after-reading text.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsFireTextTest {

	@Test
	public void contactsListMyFriendsUnderTheirLettersAndOpenAProfile() throws Exception {
		ApiServer server = TestServer.get();
		Account.get().logout();
		Store.User bob = TestServer.login(1, "hf-bob"), alice = TestServer.login(1, "hf-alice"), carl = TestServer.login(1, "hf-carl");
		// Logged in last, so me is the signed-in account.
		Store.User me = TestServer.login(1, "hf-me");
		// Only bob and alice follow me back; carl, followed one way only, does not appear among
		// the four rows.
		synchronized (server.store) {
			bob.nick = "bob";
			alice.nick = "Alice";
			carl.nick = "carl";
			me.following.add(bob.id);
			me.following.add(alice.id);
			me.following.add(carl.id);
			bob.following.add(me.id);
			alice.following.add(me.id);
		}
		ActivityController<ContactsActivity> ac = Robolectric.buildActivity(ContactsActivity.class).setup();
		ContactsActivity a = ac.get();
		// Four rows: two letter headers and two friends.
		TestServer.waitFor(() -> a.lstdata.getListData() != null && a.lstdata.getListData().size() == 4);
		List<String> rows = new ArrayList<>();
		// Headers give their key, friends their nick, so the list reads A, Alice, B, bob, with an
		// upper-case header even for the lower-case nick bob.
		for (ContactModel c : a.lstdata.getListData()) rows.add(c.isGroup ? c.key : c.nick);
		assertEquals(List.of("A", "Alice", "B", "bob"), rows);

		android.widget.ListView lv = a.lstdata.findViewById(android.R.id.list);
		// Position 1 is Alice's row, right after the A header.
		View alicesRow = lv.getAdapter().getView(1, null, lv);
		alicesRow.findViewById(R.id.tvname).performClick();
		Intent profile = shadowOf(a).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(alice.id, profile.getStringExtra("id"));

		// a letter tap, then the screen goes within the second: the pending hide finds no overlay
		a.uvletter.listener.onLetterSelected("B", 0, 0);
		ac.pause().stop().destroy();
		// Passes as long as the delayed hide runs without throwing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void burnAfterReadingShowsTheTextForTenSeconds() {
		// The text comes from the "entity" extra, and the counter starts at 10.
		FireTextActivity a = Robolectric.buildActivity(FireTextActivity.class, new Intent().putExtra("entity", "read me once")).setup().get();
		assertEquals("read me once", ((TextView) a.findViewById(R.id.tvcontent)).getText().toString());
		assertEquals("10", ((TextView) a.findViewById(R.id.tvtimeout)).getText().toString());
		// one tick a second: still open after 9 s, closed at 0 after 10
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertFalse(a.isFinishing());
		// Two more seconds pass the 10-second mark: the counter reads 0 and the screen is
		// finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("0", ((TextView) a.findViewById(R.id.tvtimeout)).getText().toString());
		assertTrue(a.isFinishing());
	}
}
