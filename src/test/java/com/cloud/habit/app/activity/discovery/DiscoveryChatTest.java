/*
 * Exercises another user's profile, the polled chat screen, the messages tab, settings, profile
 * editing and feedback under Robolectric against the TestServer's ApiServer. Users come from
 * TestServer.login, and the last login is the signed-in account, so each test logs in the other
 * party first and itself last. Server data is seeded or checked while holding server.store's lock,
 * and addChat puts chats at the head of the store's list. Work that completes off the main thread
 * is awaited with TestServer.waitFor, and the chat's timed poll is driven by advancing the main
 * looper's clock.
 */
package com.cloud.habit.app.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import com.cloud.habit.app.activity.user.FeedbackActivity;
import com.cloud.habit.app.activity.MainActivity;
import com.cloud.habit.app.activity.message.ListActivity;
import com.cloud.habit.app.activity.user.GenderActivity;
import com.cloud.habit.app.activity.user.NickActivity;
import com.cloud.habit.app.activity.user.SettingActivity;
import com.cloud.habit.widget.TitleBar;
import java.time.Duration;
import org.robolectric.shadows.ShadowToast;
import unnamed.PreferenceUtils;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.view.chat.ListView;
import com.cloud.habit.external.emoji.EmojiView;
import com.cloud.habit.app.view.message.chat.SystemItem;

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Account;
import unnamed.ChatMessage;
import unnamed.EmojiResources;
import unnamed.Notice;
import unnamed.UnreadMessageManager;
import unnamed.UserInfo;

/**
 * Another user's profile (follow) and the chat with that user, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryChatTest {
	/**
	 * Set from TestServer.get() before each test; reads and writes of its store are done under its
	 * lock.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestServer.get();
		// Clears the static account so a session from an earlier test does not carry over.
		Account.get().logout();
	}

	/**
	 * Follows the other user from the profile, then opens the chat: one seeded message shows, a
	 * sent text lands in the store from me to other, and a reply seeded afterwards arrives with
	 * the next poll.
	 */
	@Test
	public void followFromTheProfileThenChat() throws Exception {
		// Order matters: the second login leaves "wx-chat-a" as the signed-in account, so me is
		// the follower.
		String other = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-chat-b").id;
		String me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-chat-a").id;

		UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent().putExtra("id", other)).setup().get();
		TestServer.waitFor(() -> UserInfoActivity.getUserEntity(profile) != null);
		View relation = profile.findViewById(R.id.titlebar_relation);
		assertEquals(View.VISIBLE, relation.getVisibility());
		relation.performClick();
		// The follow request completes asynchronously; the test waits for the profile's relation
		// status to become follow before checking the store.
		TestServer.waitFor(() -> UserInfoActivity.getUserEntity(profile).status == UserInfo.Relation.follow.getValue());
		synchronized (server.store) {
			assertTrue(server.store.user(me).following.contains(other));
		}

		// Seeded from other to me one minute in the past, so the chat's first load picks it up as
		// history.
		addChat("earlier-1", other, me, "earlier", System.currentTimeMillis() / 1000 - 60);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatid", other)).setup().get();
		TestServer.waitFor(() -> ChatActivity.getUserEntity(chat) != null);
		// the history comes at once, the poll only 5 s later
		ListView list = ChatActivity.getListView(chat);
		TestServer.waitFor(() -> list.getData().size() == 1);
		assertEquals("earlier", ((ChatMessage.TextItem) list.getData().get(0).chatitem).content);
		EditText content = chat.findViewById(R.id.uvinput).findViewById(R.id.tvcontent);
		content.setText("hello there");
		chat.findViewById(R.id.btnsend).performClick();
		// The input is emptied right after the tap, before the server answers.
		assertEquals("", content.getText().toString());
		// Index 1 is the sent text, after the one history item; sended marks it as accepted.
		TestServer.waitFor(() -> list.getData().get(1).status == ChatMessage.SendStatus.sended);
		synchronized (server.store) {
			// The newly sent chat is expected at the head of the store's list, ahead of the seeded
			// one from other.
			Store.Chat c = server.store.chats.get(0);
			assertEquals(me, c.from);
			assertEquals(other, c.to);
		}
		assertEquals("hello there", ((ChatMessage.TextItem) list.getData().get(1).chatitem).content);

		// a reply from the other side arrives with the next poll, 5 s later
		addChat("reply-1", other, me, "hi back", System.currentTimeMillis() / 1000 + 1);
		// idleFor moves the looper clock 5 seconds forward so the poll fires; the reply's time of
		// now plus one second puts it after the text just sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TestServer.waitFor(() -> list.getData().size() == 3);
		ChatMessage reply = list.getData().get(2);
		assertEquals("hi back", ((ChatMessage.TextItem) reply.chatitem).content);
		// The reply is from the partner, so it takes the partner-side text view type.
		assertEquals(ChatMessage.VIEWTYPE_TEXT_L, reply.getItemViewType());
	}

	/**
	 * Opens the chat with first, then delivers a new Intent for second: the same screen reloads
	 * with second's single seeded message, and Account.chatuserid becomes second.
	 */
	@Test
	public void aChatReopenedForAnotherPartnerMakesThatOneTheCurrent() throws Exception {
		String first = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-new-b").id;
		String second = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-new-c").id;
		String me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-new-a").id;
		addChat("new-1", second, me, "from c", System.currentTimeMillis() / 1000 - 60);
		ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatid", first)).setup();
		TestServer.waitFor(() -> ChatActivity.getUserEntity(controller.get()) != null);
		// newIntent delivers the Intent to the existing activity instance rather than building a
		// new one.
		controller.newIntent(new Intent().putExtra("chatid", second));
		TestServer.waitFor(() -> ChatActivity.getListView(controller.get()).getData().size() == 1);
		// the push receiver holds back notices of this partner only
		assertEquals(second, Account.get().chatuserid);
	}

	/**
	 * Puts the first page's emoji at position 2 at the cursor after "hi ", sends, and checks the
	 * bubble draws the emoji's name as one picture.
	 */
	@Test
	public void pickedEmojiIsSentAndShownAsPicture() throws Exception {
		String other = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-emoji-b").id;
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-emoji-a");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatid", other)).setup().get();
		TestServer.waitFor(() -> ChatActivity.getUserEntity(chat) != null);
		EditText content = chat.findViewById(R.id.uvinput).findViewById(R.id.tvcontent);
		content.setText("hi ");
		// Cursor at offset 3, the end of "hi ", is where the name is inserted.
		content.setSelection(3);
		chat.findViewById(R.id.imgface).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.llface).getVisibility());
		GridView page = EmojiView.getGridViews(chat.findViewById(R.id.uvemojin)).get(0);
		// The item view comes from the grid's adapter and is clicked with position and id 2,
		// matching EmojiResources.page1Names[2].
		page.performItemClick(page.getAdapter().getView(2, null, page), 2, 2);
		String name = EmojiResources.page1Names[2];
		assertEquals("hi " + name, content.getText().toString());

		chat.findViewById(R.id.btnsend).performClick();
		ListView list = ChatActivity.getListView(chat);
		TestServer.waitFor(() -> list.getData().get(0).status == ChatMessage.SendStatus.sended);
		View bubble = list.getAdapter().getView(0, null, list);
		Spanned text = (Spanned) ((TextView) bubble.findViewById(R.id.tvcontent)).getText();
		ImageSpan[] pictures = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, pictures.length);
		// The span covers exactly the name: for a name of length 6 it runs from 3 to 9, so the
		// picture replaces that text and nothing else.
		assertEquals(3, text.getSpanStart(pictures[0]));
		assertEquals(3 + name.length(), text.getSpanEnd(pictures[0]));
	}

	/**
	 * One seeded session shows in the messages list; row 2 opens the chat with other, and row 0
	 * opens ListActivity with the system notice type.
	 */
	@Test
	public void theMessagesTabListsSessionsAndItsSystemRowOpensTheSystemNotices() throws Exception {
		String other = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-msgs-b").id;
		String me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-msgs-a").id;
		addChat("session-1", other, me, "see you", System.currentTimeMillis() / 1000);
		MainActivity main = openMessagesTab();
		com.cloud.habit.app.view.message.chat.ListView messages = messagesOf(main);
		TestServer.waitFor(() -> messages.getData() != null && messages.getData().size() == 1);
		assertEquals("see you", messages.getData().get(0).parseContent());
		// The rows are read from the inner platform ListView's adapter; the system and habit rows
		// come first, so the one session sits at position 2.
		android.widget.ListView rows = (android.widget.ListView) descendant(messages, android.widget.ListView.class);
		// the system and habit rows head the sessions
		rows.getAdapter().getView(2, null, rows).performClick();
		assertEquals(other, shadowOf(main).getNextStartedActivity().getStringExtra("chatid"));
		rows.getAdapter().getView(0, null, rows).performClick();
		Intent notices = shadowOf(main).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), notices.getComponent().getClassName());
		assertEquals(Notice.NoticeType.system.getValue(), notices.getIntExtra("type", 0));
	}

	/**
	 * An unread system notice, once posted work has run, shows the dot on the discovery bar, a
	 * right-side drawable on the discovery tab, and the dot on the system row.
	 */
	@Test
	public void anUnreadNoticeShowsTheDots() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-dots");
		MainActivity main = openMessagesTab();
		View discoveryDot = main.findViewById(R.id.uvhotbar).findViewById(R.id.imgdot);
		TextView discoveryTab = main.findViewById(R.id.tabbar).findViewById(R.id.tab02);
		assertEquals(View.GONE, discoveryDot.getVisibility());
		UnreadMessageManager.insertMessage(Notice.NoticeType.system.getValue(), "unread-1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, discoveryDot.getVisibility());
		// Index 2 of getCompoundDrawables is the right-hand drawable, used here as the tab's
		// unread mark.
		assertNotNull(discoveryTab.getCompoundDrawables()[2]);
		View systemRow = descendant(messagesOf(main), SystemItem.class);
		assertEquals(View.VISIBLE, systemRow.findViewById(R.id.imgdot).getVisibility());
	}

	// the main screen on discovery's third tab
	private static MainActivity openMessagesTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tab02 of the bottom bar opens discovery; tab03 of its hot bar is the messages page.
		main.findViewById(R.id.tabbar).findViewById(R.id.tab02).performClick();
		main.findViewById(R.id.uvhotbar).findViewById(R.id.tab03).performClick();
		return main;
	}

	/**
	 * The first message list found depth first under the hot-bar container.
	 */
	private static com.cloud.habit.app.view.message.chat.ListView messagesOf(MainActivity main) {
		return (com.cloud.habit.app.view.message.chat.ListView) descendant(main.findViewById(R.id.uvhotcontainer),
				com.cloud.habit.app.view.message.chat.ListView.class);
	}

	// the first view of this type, depth first
	private static View descendant(View v, Class<?> type) {
		// The start view itself counts, so a matching view is returned as is; null when nothing
		// matches.
		if (type.isInstance(v)) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = descendant(((ViewGroup) v).getChildAt(i), type);
				if (f != null) return f;
			}
		}
		return null;
	}

	/**
	 * The push toggle starts checked; a click stores "open_push" as false and unchecks it, and
	 * clearing the cache ends in the cleared toast.
	 */
	@Test
	public void settingsTogglePushAndClearCache() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-settings");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// the title comes from the layout's TitleBar attribute
		assertEquals("Settings", ((TextView) settings.findViewById(R.id.titlebar_tvtitle)).getText().toString());
		ToggleButton push = settings.findViewById(R.id.tbpush);
		assertTrue(push.isChecked());
		push.performClick();
		// Reads the preference with a default of true, so the wait ends only once false is
		// actually written.
		TestServer.waitFor(() -> !PreferenceUtils.getBoolean("open_push", true));
		assertFalse(push.isChecked());

		settings.findViewById(R.id.btnclearcache).performClick();
		// Polls the latest toast text until it equals the cleared message.
		TestServer.waitFor(() -> "已清除".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Saves a nickname from NickActivity, picks male in GenderActivity, then feeds that result to
	 * the user info screen, which sets gender 1 on the account and on the server user.
	 */
	@Test
	public void nickAndGenderAreSaved() throws Exception {
		String me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-profile").id;
		NickActivity nick = Robolectric.buildActivity(NickActivity.class).setup().get();
		((EditText) nick.findViewById(R.id.tvcontent)).setText("New Nick");
		TitleBar bar = nick.findViewById(R.id.titlebar);
		// The save button is taken as the title bar's last clickable view.
		descendantWithClick(bar, true).performClick();
		TestServer.waitFor(nick::isFinishing);
		assertEquals("New Nick", Account.get().nick);

		GenderActivity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
		gender.findViewById(R.id.btnmale).performClick();
		assertTrue(gender.isFinishing());
		Intent result = shadowOf(gender).getResultIntent();
		// btnmale yields gender 1; the default of -1 would mean the extra is missing.
		assertEquals(1, result.getIntExtra("gender", -1));

		com.cloud.habit.app.activity.user.UserInfoActivity info = Robolectric.buildActivity(
				com.cloud.habit.app.activity.user.UserInfoActivity.class).setup().get();
		info.findViewById(R.id.llgender).performClick();
		// The recorded start-for-result Intent is what receiveResult must match to reach the
		// screen's result handling.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(GenderActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, result);
		TestServer.waitFor(() -> Account.get().gender == 1);
		// The label the screen shows for gender 1.
		assertEquals("男", ((TextView) info.findViewById(R.id.tvgender)).getText().toString());
		synchronized (server.store) {
			assertEquals(1, server.store.user(me).sex);
			assertEquals("New Nick", server.store.user(me).nick);
		}
	}

	/**
	 * The title bar's right text sends the feedback; the screen then closes, shows the thank-you
	 * toast, and the store records the entry as "id: text".
	 */
	@Test
	public void feedbackIsSentAndThanked() throws Exception {
		String me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-feedback").id;
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.tvcontent)).setText("more colours");
		feedback.findViewById(R.id.titlebar_tvright).performClick();
		TestServer.waitFor(feedback::isFinishing);
		assertEquals("感谢您的宝贵建议，习惯团队将尽快处理。", ShadowToast.getTextOfLatestToast());
		synchronized (server.store) { assertTrue(server.store.feedbacks.contains(me + ": more colours")); }
	}

	/**
	 * Content comes from ChatMessage.generateChatItem with 0 and the text; time is in Unix
	 * seconds. Each call inserts at index 0, so the latest added chat heads the list.
	 */
	private void addChat(String id, String from, String to, String text, long time) {
		synchronized (server.store) {
			Store.Chat c = new Store.Chat();
			c.id = id;
			c.from = from;
			c.to = to;
			c.content = ChatMessage.generateChatItem(0, text);
			c.time = time;
			server.store.chats.add(0, c);
		}
	}

	// the title bar's right button: the last clickable descendant
	private static View descendantWithClick(View v, boolean last) {
		// A match found later in depth-first order overwrites the earlier one, so the result is
		// the last clickable view, or null if none.
		View found = null;
		if (v.hasOnClickListeners()) found = v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = descendantWithClick(((ViewGroup) v).getChildAt(i), last);
				if (f != null) found = f;
			}
		}
		return found;
	}

}
