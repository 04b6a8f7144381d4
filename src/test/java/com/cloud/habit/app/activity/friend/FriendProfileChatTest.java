/*
 * Tests a friend's profile and the Hyphenate-backed chat with that friend under Robolectric. setUp
 * creates a friend and me with unique WeChat ids, signs me in last, and makes the two follow each
 * other in the TestServer store. Messages go through EMClient's chat manager: tests deliver
 * incoming messages, switch it offline, and read the conversation to see what was sent. Unread
 * changes are watched through a local receiver registered on the Application.
 */
package com.cloud.habit.app.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.view.chat.RecordButton;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import habitserver.ApiServer;
import habitserver.Store;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Account;
import unnamed.ChatMessage;
import unnamed.UserInfo;

/**
 * A friend's profile (chat, unfollow) and the Hyphenate chat with that friend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendProfileChatTest {
	private ApiServer server;
	/**
	 * Users returned by TestServer.login; tests change their following sets under the store lock
	 * and read them back after server calls.
	 */
	private Store.User friend, me;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		Account.get().logout();
		// nanoTime makes the ids differ per test, so users and conversations from other tests do
		// not mix in.
		friend = TestServer.login(1, "fp-friend-" + System.nanoTime());
		me = TestServer.login(1, "fp-me-" + System.nanoTime());
		synchronized (server.store) {
			me.following.add(friend.id);
			friend.following.add(me.id);
		}
	}

	/**
	 * A mutual friend's profile shows the chat button, which opens ChatActivity for that id;
	 * confirming the unfollow dialog drops my follow on the server, leaves the relation as
	 * followed and hides the chat button.
	 */
	@Test
	public void profileOpensTheChatAndUnfollowsOnTheServer() throws Exception {
		UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("id", friend.id)).setup().get();
		TestServer.waitFor(() -> profile.userInfo != null);
		assertEquals(View.VISIBLE, profile.btnchat.getVisibility());
		profile.btnchat.performClick();
		Intent chat = shadowOf(profile).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(friend.id, chat.getStringExtra("chatid"));

		profile.btnrelation.performClick();
		// button1 is the dialog's positive button.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		// followed means only the friend still follows me.
		TestServer.waitFor(() -> profile.userInfo.status == UserInfo.Relation.followed.getValue());
		synchronized (server.store) {
			assertFalse(me.following.contains(friend.id));
		}
		assertEquals(View.GONE, profile.btnchat.getVisibility());
	}

	@Test
	public void chatSendsATextAndShowsAnIncomingMessage() throws Exception {
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatid", friend.id)).setup().get();
		TestServer.waitFor(() -> chat.chatUser != null);
		assertFalse(chat.isFinishing());

		((EditText) chat.findViewById(R.id.tvcontent)).setText("hello");
		chat.findViewById(R.id.btnsend).performClick();
		// false means an absent conversation is not created by this lookup.
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friend.id, EMConversation.EMConversationType.Chat, false);
		assertEquals(1, conversation.getAllMessages().size());
		assertTrue(conversation.getLastMessage().getBooleanAttribute("msgencrpyt", false));
		assertEquals("hello", ((ChatMessage.TextItem) chat.lstdata.getData().get(0).chatitem).content);

		// Registered after the send, so only the incoming message's change is counted.
		List<String> unread = unreadChanges();
		EMClient.getInstance().chatManager().deliverMessage(friend.id, EMMessage.createTxtSendMessage("hi there", me.id));
		// Idling runs the posted receive handling and the broadcast it sends.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, unread.size());
		ChatMessage incoming = chat.lstdata.getData().get(1);
		assertEquals("hi there", ((ChatMessage.TextItem) incoming.chatitem).content);
		assertEquals(ChatMessage.VIEWTYPE_TEXT_L, incoming.getItemViewType());
	}

	@Test
	public void aTextThatFailsToSendShowsItsFailIconWhichSendsItAgain() throws Exception {
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatid", friend.id)).setup().get();
		TestServer.waitFor(() -> chat.chatUser != null);
		// The finally restores online even if the send throws, since the manager is shared with
		// later tests.
		EMClient.getInstance().chatManager().setOnline(false);
		try {
			((EditText) chat.findViewById(R.id.tvcontent)).setText("lost");
			chat.findViewById(R.id.btnsend).performClick();
		} finally {
			EMClient.getInstance().chatManager().setOnline(true);
		}
		// Row views are rebuilt from the adapter so they reflect the message's current status.
		View row = chat.lstdata.getAdapter().getView(0, null, chat.lstdata);
		assertEquals(View.VISIBLE, row.findViewById(R.id.imgfail).getVisibility());

		row.findViewById(R.id.imgfail).performClick();
		row = chat.lstdata.getAdapter().getView(0, null, chat.lstdata);
		assertEquals(View.GONE, row.findViewById(R.id.imgfail).getVisibility());
		assertEquals(1, EMClient.getInstance().chatManager().getConversation(friend.id, EMConversation.EMConversationType.Chat, false).getAllMessages().size());
	}

	@Test
	public void anIncomingBurnAfterReadingTextShowsHiddenAndATapReadsItOnce() throws Exception {
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatid", friend.id)).setup().get();
		TestServer.waitFor(() -> chat.chatUser != null);
		EMMessage fire = EMMessage.createTxtSendMessage("only once", me.id);
		fire.setAttribute("msgisfire", true);
		EMClient.getInstance().chatManager().deliverMessage(friend.id, EMMessage.createTxtSendMessage("in clear", me.id));
		EMClient.getInstance().chatManager().deliverMessage(friend.id, fire);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(chat.getString(R.string.chat_fire_hidden), ((ChatMessage.TextItem) chat.lstdata.getData().get(1).chatitem).content);

		// Position 1 is the burn message, after the plain one.
		chat.lstdata.performItemClick(chat.lstdata.getAdapter().getView(1, null, chat.lstdata), 1, 1);
		Intent open = shadowOf(chat).getNextStartedActivity();
		assertEquals(FireTextActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("only once", open.getStringExtra("entity"));
		assertEquals(1, chat.lstdata.getData().size());
		assertEquals("in clear", ((ChatMessage.TextItem) chat.lstdata.getData().get(0).chatitem).content);
		assertEquals(1, EMClient.getInstance().chatManager().getConversation(friend.id, EMConversation.EMConversationType.Chat, false).getAllMessages().size());
	}

	@Test
	public void aChatReopenedForAnotherFriendShowsThatFriendsConversation() throws Exception {
		Store.User other = TestServer.login(1, "fp-other-" + System.nanoTime());
		// Logging in as me again keeps me signed in after the other user was created.
		TestServer.login(1, me.uid[1]);
		synchronized (server.store) {
			me.following.add(other.id);
			other.following.add(me.id);
		}
		// Delivered before the chat opens, so the message is already in other's conversation when
		// newIntent switches to it.
		EMClient.getInstance().chatManager().deliverMessage(other.id, EMMessage.createTxtSendMessage("from other", me.id));
		ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatid", friend.id)).setup();
		ChatActivity chat = controller.get();
		TestServer.waitFor(() -> chat.chatUser != null);
		controller.newIntent(new Intent().putExtra("chatid", other.id));
		// Waits until chatUser is the new partner before reading the list.
		TestServer.waitFor(() -> other.id.equals(chat.chatUser.id));
		assertEquals(1, chat.lstdata.getData().size());
		assertEquals("from other", ((ChatMessage.TextItem) chat.lstdata.getData().get(0).chatitem).content);
	}

	@Test
	public void aChatWithSomeoneNoLongerAFriendDropsItsMessagesAndClosesAtOnce() throws Exception {
		synchronized (server.store) {
			me.following.remove(friend.id);
		}
		EMClient.getInstance().chatManager().deliverMessage(friend.id, EMMessage.createTxtSendMessage("hi", me.id));
		shadowOf(Looper.getMainLooper()).idle();
		// Registered after the delivery has been idled, so the one change expected comes from the
		// chat dropping the messages.
		List<String> unread = unreadChanges();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatid", friend.id)).setup().get();
		TestServer.waitFor(() -> chat.chatUser != null);
		assertTrue(chat.isFinishing());
		assertEquals(0, chat.lstdata.getData().size());
		// the screen stops there: no second unread change for a conversation made again
		assertEquals(1, unread.size());
	}

	@Test
	public void aVoiceHeldPastTheLimitIsSentOnceOnTheMainThread() throws Exception {
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatid", friend.id)).setup().get();
		TestServer.waitFor(() -> chat.chatUser != null);
		// Registers a camera and a high-quality camcorder profile with the shadows before
		// recording starts.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(60, 1, 2, 2, 2000000, 30, 640, 480, 3, 96000, 44100, 1));
		RecordButton button = (RecordButton) chat.findViewById(R.id.btnrecord);
		// Keeps the screen's own listener so the wrapper can still send the voice after noting the
		// thread.
		RecordButton.RecordListener send = button.listener;
		List<Boolean> onMain = new CopyOnWriteArrayList<>();
		button.setListener((path, seconds) -> {
			onMain.add(Looper.myLooper() == Looper.getMainLooper());
			send.onRecorded(path, seconds);
		});
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Files.write(Paths.get(button.filePath), new byte[] {1, 2, 3}); // what the shadow recorder doesn't write
		// Moving the start time back 61000 ms makes the press look 61 seconds long, so the
		// recording counts as held past the limit without an ACTION_UP.
		button.startTime -= 61000;
		TestServer.waitFor(() -> !onMain.isEmpty());
		// The pause and idle give a second, late callback time to arrive, so a double send would
		// show as two entries.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(true), onMain);
		assertEquals(1, EMClient.getInstance().chatManager().getConversation(friend.id, EMConversation.EMConversationType.Chat, false).getAllMessages().size());
	}

	// the unread changes announced from now on
	private static List<String> unreadChanges() {
		List<String> unread = new ArrayList<>();
		// Collects the action of each unread-change broadcast into the returned list from
		// registration on.
		Application.getInstance().registerLocalReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				unread.add(intent.getAction());
			}
		}, new IntentFilter("com.cloud.habit.ACTION_UNREAD_CHANGED"));
		return unread;
	}
}
