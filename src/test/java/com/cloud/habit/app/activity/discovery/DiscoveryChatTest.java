package com.cloud.habit.app.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import com.cloud.habit.app.activity.user.FeedbackActivity;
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

import habitserver.ApiServer;
import habitserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Account;
import unnamed.ChatMessage;
import unnamed.EmojiResources;
import unnamed.UserInfo;

/**
 * Another user's profile (follow) and the chat with that user, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryChatTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestServer.get();
		Account.get().logout();
	}

	@Test
	public void followFromTheProfileThenChat() throws Exception {
		String other = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-chat-b").id;
		String me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-chat-a").id;

		UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
				new Intent().putExtra("id", other)).setup().get();
		TestServer.waitFor(() -> UserInfoActivity.getUserEntity(profile) != null);
		View relation = profile.findViewById(R.id.titlebar_relation);
		assertEquals(View.VISIBLE, relation.getVisibility());
		relation.performClick();
		TestServer.waitFor(() -> UserInfoActivity.getUserEntity(profile).status == UserInfo.Relation.follow.getValue());
		synchronized (server.store) {
			assertTrue(server.store.user(me).following.contains(other));
		}

		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatid", other)).setup().get();
		TestServer.waitFor(() -> ChatActivity.getUserEntity(chat) != null);
		EditText content = chat.findViewById(R.id.tvcontent);
		content.setText("hello there");
		chat.findViewById(R.id.btnsend).performClick();
		assertEquals("", content.getText().toString());
		ListView list = ChatActivity.getListView(chat);
		TestServer.waitFor(() -> list.getData().get(0).status == ChatMessage.SendStatus.sended);
		synchronized (server.store) {
			Store.Chat c = server.store.chats.get(0);
			assertEquals(me, c.from);
			assertEquals(other, c.to);
		}
		assertEquals("hello there", ((ChatMessage.TextItem) list.getData().get(0).chatitem).content);

		// a reply from the other side arrives with the next poll, 5 s later
		synchronized (server.store) {
			Store.Chat c = new Store.Chat();
			c.id = "reply-1";
			c.from = other;
			c.to = me;
			c.content = ChatMessage.generateChatItem(0, "hi back");
			c.time = System.currentTimeMillis() / 1000 + 1;
			server.store.chats.add(0, c);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TestServer.waitFor(() -> list.getData().size() == 2);
		ChatMessage reply = list.getData().get(1);
		assertEquals("hi back", ((ChatMessage.TextItem) reply.chatitem).content);
		assertEquals(ChatMessage.VIEWTYPE_TEXT_L, reply.getItemViewType());
	}

	@Test
	public void pickedEmojiIsSentAndShownAsPicture() throws Exception {
		String other = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-emoji-b").id;
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-emoji-a");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatid", other)).setup().get();
		TestServer.waitFor(() -> ChatActivity.getUserEntity(chat) != null);
		EditText content = chat.findViewById(R.id.tvcontent);
		content.setText("hi ");
		content.setSelection(3);
		chat.findViewById(R.id.imgface).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.llface).getVisibility());
		GridView page = EmojiView.getGridViews(chat.findViewById(R.id.uvemojin)).get(0);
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
		assertEquals(3, text.getSpanStart(pictures[0]));
		assertEquals(3 + name.length(), text.getSpanEnd(pictures[0]));
	}

	@Test
	public void settingsTogglePushAndClearCache() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-settings");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// the title comes from the layout's TitleBar attribute
		assertEquals("Settings", ((TextView) settings.findViewById(R.id.titlebar_tvtitle)).getText().toString());
		ToggleButton push = settings.findViewById(R.id.tbpush);
		assertTrue(push.isChecked());
		push.performClick();
		TestServer.waitFor(() -> !PreferenceUtils.getBoolean("open_push", true));
		assertFalse(push.isChecked());

		settings.findViewById(R.id.btnclearcache).performClick();
		TestServer.waitFor(() -> "已清除".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void nickAndGenderAreSaved() throws Exception {
		String me = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-profile").id;
		NickActivity nick = Robolectric.buildActivity(NickActivity.class).setup().get();
		((EditText) nick.findViewById(R.id.tvcontent)).setText("New Nick");
		TitleBar bar = nick.findViewById(R.id.titlebar);
		descendantWithClick(bar, true).performClick();
		TestServer.waitFor(nick::isFinishing);
		assertEquals("New Nick", Account.get().nick);

		GenderActivity gender = Robolectric.buildActivity(GenderActivity.class).setup().get();
		gender.findViewById(R.id.btnmale).performClick();
		assertTrue(gender.isFinishing());
		Intent result = shadowOf(gender).getResultIntent();
		assertEquals(1, result.getIntExtra("gender", -1));

		com.cloud.habit.app.activity.user.UserInfoActivity info = Robolectric.buildActivity(
				com.cloud.habit.app.activity.user.UserInfoActivity.class).setup().get();
		info.findViewById(R.id.llgender).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(GenderActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, result);
		TestServer.waitFor(() -> Account.get().gender == 1);
		assertEquals("男", ((TextView) info.findViewById(R.id.tvgender)).getText().toString());
		synchronized (server.store) {
			assertEquals(1, server.store.user(me).sex);
			assertEquals("New Nick", server.store.user(me).nick);
		}
	}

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

	// the title bar's right button: the last clickable descendant
	private static View descendantWithClick(View v, boolean last) {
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
