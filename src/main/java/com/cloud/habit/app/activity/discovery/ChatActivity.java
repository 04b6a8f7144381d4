/*
 * Shows a chat screen for one partner, whose id arrives in the "chatid" intent extra. The id is
 * read in handleIntent, or again in onNewIntent when the instance is reused. It is then stored as
 * the account's current chat user, the partner's unread chat notices are removed, and the
 * partner's profile is fetched with a loading indicator into a ChatLoadCallback. The static
 * accessors and toastMessage give the listener and callback classes access to the list, title bar
 * and partner entity. Photos picked in another screen come back through onActivityResult and go to
 * the input view's listener.
 */
package com.cloud.habit.app.activity.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.LoadingActivity;
import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.app.view.chat.InputView;
import com.cloud.habit.app.view.chat.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Account;
import unnamed.ChatInputListener;
import unnamed.ChatLeftClickListener;
import unnamed.ChatLoadCallback;
import unnamed.Notice.NoticeType;
import unnamed.ToastUtil;
import unnamed.UnreadMessageManager;
import unnamed.UserInfo;
import unnamed.UserService;

public class ChatActivity extends LoadingActivity {
	private UserService userService;
	private String chatId;
	private UserInfo userEntity;
	
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;
	@ViewInject
	private InputView uvinput;

	public static ListView getListView(ChatActivity chatActivity) {
		return chatActivity.lstdata;
	}
	public static UserInfo getUserEntity(ChatActivity chatActivity) {
		return chatActivity.userEntity;
	}
	public static void setUserEntity(ChatActivity chatActivity, UserInfo userEntity) {
		chatActivity.userEntity = userEntity;
	}
	public static TitleBar getTitleBar(ChatActivity chatActivity) {
		return chatActivity.titlebar;
	}
	
	public static void toastMessage(String message) {
		ToastUtil.postToast(message, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Creates the UserService lazily, so reload and onNewIntent share one instance. The callback
	 * gets this activity and can set userEntity through the static setter.
	 */
	private void loadUserInfo() {
		if (userService == null) {
			userService = new UserService(ChatActivity.this);
		}
		
		showLoading();
		// chatId must already hold the id from the intent, or the lookup runs with null.
		userService.getUserInfoById(chatId, new ChatLoadCallback(this));
	}
	
	/**
	 * Only chat-type notices for this partner are removed; other notice types stay unread.
	 */
	private void clearUnread() {
		UnreadMessageManager.removeMessage(NoticeType.chat.getValue(), chatId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		
		titlebar.setLeftClickListener(new ChatLeftClickListener(this));
		uvinput.listener = new ChatInputListener(this);
	}

	@Override
	protected final void initData() {
		super.initData();
		
		// Records the open chat partner on the shared account object; onNewIntent overwrites it
		// when the partner changes.
		Account.get().chatuserid = chatId;
		
		clearUnread();
	}
	
	@Override
	protected final boolean shouldLoadOnResume() {
		return true;
	}

	@Override
	public final void reload() {
		super.reload();
		
		loadUserInfo();
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		
		chatId = intent.getStringExtra("chatid");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the input view gets the back key first, e.g. to close its panels
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			{
				if (uvinput.onKeyDown(keyCode, event)) {
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance gets a new chat partner here, so the current chat user, the unread
		// cleanup and the profile load are redone for the new id.
		chatId = intent.getStringExtra("chatid");
		Account.get().chatuserid = chatId;
		clearUnread();
		loadUserInfo();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1001 is handled, and only when the result code is 1. The chosen
		// photo's Uri goes to the input listener, and both a null Uri and a missing listener are
		// skipped.
		switch (requestCode) {
		case 1001:
			if (resultCode == 1) {
				Uri uri = PhotoChooserActivity.getDataUri(data);
				if (uri != null && uvinput.listener != null) {
					uvinput.listener.onPhotoChosen(uri);
				}
			}
			break;
		}
	}
}
