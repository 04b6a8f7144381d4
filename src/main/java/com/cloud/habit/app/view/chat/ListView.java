package com.cloud.habit.app.view.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.friend.FireTextActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;
import java.util.ArrayList;

import unnamed.Account;
import unnamed.BaseChatItemView;
import unnamed.RequestHost;
import unnamed.ChatRetryListener;
import unnamed.ChatListLoadCallback;
import unnamed.ChatManager;
import unnamed.ChatMessage;
import unnamed.ChatMessageItem;
import unnamed.ChatRefreshHandler;
import unnamed.ImageChatItemLeftView;
import unnamed.ImageChatItemRightView;
import unnamed.ImageUploadRequest;
import unnamed.MessageListRequest;
import unnamed.MessageService;
import unnamed.SendImageCallback;
import unnamed.SendTextCallback;
import unnamed.TextChatItemLeftView;
import unnamed.TextEncoder;
import unnamed.TextChatItemRightView;
import unnamed.UserInfo;

/**
 * Chat messages with one user, oldest at the top. setUserInfo loads the latest page of the history,
 * then the messages after the newest known one are polled every 5 seconds; text and pictures are
 * sent from here. Given a chat id instead (setChatId), it shows the Hyphenate conversation with
 * that user, which the screen sends to and a row's fail icon sends again; a burn-after-reading
 * text that arrives there shows hidden, and a tap opens it once on the burn-after-reading screen
 * and deletes it.
 */
public class ListView extends android.widget.ListView {
	public interface MessageListener {
		default void onRetry(ChatMessage item) {
		}

		// the Hyphenate chat's: send again, delete (a long press asks first)
		default void onResend(ChatMessageItem msg) {
		}

		default void onDelete(String msgid, boolean startByLongClick) {
		}
	}

	/**
	 * Backs the adapter; after changing it, call notifyDataSetChanged.
	 */
	private final ArrayList<ChatMessage> data = new ArrayList<>();
	/**
	 * Message 0 is the poll; onDetachedFromWindow removes it.
	 */
	private final Handler messageHandler = new ChatRefreshHandler(this);
	/**
	 * Default for the server chat; setChatId replaces it. Rows keep the listener that was set when
	 * they were created.
	 */
	private MessageListener messageListener = new ChatRetryListener(this);
	private UserInfo user;
	private MessageService messageService;
	private MessageListRequest historyRequest;
	private ImageUploadRequest uploadRequest;
	private String chatId;
	private MessageListener onMessageListener;

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// getItemViewType must stay in [0, VIEWTYPE_COUNT) or the adapter fails.
			return ChatMessage.VIEWTYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			return data.get(position).getItemViewType();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is reused only for a position of the same view type, so a given convertView
			// already matches.
			BaseChatItemView item = (BaseChatItemView) convertView;
			if (item == null) {
				item = createItem(getItemViewType(position));
				item.setListener(messageListener);
			}
			item.setPosition(position);
			item.bind(data.get(position));
			return item;
		}
	};

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDividerHeight(0);
		// new messages keep the list at the bottom
		setStackFromBottom(true);
		setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
		setAdapter(adapter);
	}

	private BaseChatItemView createItem(int viewType) {
		switch (viewType) {
		case ChatMessage.VIEWTYPE_TEXT_R:
			return new TextChatItemRightView(getContext());
		case ChatMessage.VIEWTYPE_IMAGE_L:
			return new ImageChatItemLeftView(getContext());
		case ChatMessage.VIEWTYPE_IMAGE_R:
			return new ImageChatItemRightView(getContext());
		// VIEWTYPE_TEXT_L and any other type get the left text row.
		default:
			return new TextChatItemLeftView(getContext());
		}
	}

	private RequestHost host() {
		// Null when the context is not a RequestHost; the requests then get a null host.
		return getContext() instanceof RequestHost ? (RequestHost) getContext() : null;
	}

	/**
	 * Sets the chat partner, loads the history and (re)starts polling.
	 */
	public final void setUserInfo(UserInfo user) {
		this.user = user;
		if (historyRequest == null) {
			historyRequest = new MessageListRequest(host());
		}
		historyRequest.user = user;
		historyRequest.refresh(true, new ChatListLoadCallback(this));
		// Removing first leaves one pending poll however often this is called.
		messageHandler.removeMessages(0);
		messageHandler.sendEmptyMessageDelayed(0, 5000L);
	}

	public final void setChatId(String chatId) {
		this.chatId = chatId;
		// Marks this chat as the active one in ChatManager.
		ChatManager.getInstance().activeChat = chatId;
		messageListener = new MessageListener() {
			@Override
			public void onRetry(ChatMessage item) {
				for (EMMessage message : conversation().getAllMessages()) {
					// Matches on message id. onMessageListener must be set before a retry or a row
					// tap, or this throws.
					if (message.getMsgId().equals(item.id)) onMessageListener.onResend(new ChatMessageItem(message));
				}
			}
		};
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChatMessage row = data.get(position);
				// of the conversation's rows only a hidden burn-after-reading text keeps content
				if (row.content == null) return;
				getContext().startActivity(new Intent(getContext(), FireTextActivity.class).putExtra("entity", row.content));
				// Deleted right after opening, so the text can be read once.
				onMessageListener.onDelete(row.id, false);
			}
		});
		reloadAndScroll();
	}

	/** Reads the conversation again, oldest message first. */
	public final void refreshList() {
		// Rebuilt from the whole conversation each time.
		data.clear();
		for (EMMessage message : conversation().getAllMessages()) {
			data.add(toRow(message));
		}
		notifyDataSetChanged();
	}

	private EMConversation conversation() {
		return EMClient.getInstance().chatManager().getConversation(
				ChatManager.getInstance().getConversationId(chatId), EMConversation.EMConversationType.Chat, true);
	}

	public final void reloadAndScroll() {
		refreshList();
		onSendSuccess();
	}

	/** Shows the newest message. */
	public final void onSendSuccess() {
		setSelection(data.size() - 1);
	}

	public final void setOnMessageListener(MessageListener listener) {
		onMessageListener = listener;
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				onMessageListener.onDelete(data.get(position).id, true);
				return true;
			}
		});
	}

	public final void setScrollListener(AbsListView.OnScrollListener listener) {
		setOnScrollListener(listener);
	}

	// a Hyphenate message in the rows of the server chat: a picture, or text (voice and video show
	// their length in seconds)
	private ChatMessage toRow(EMMessage message) {
		ChatMessage row = new ChatMessage();
		row.id = message.getMsgId();
		row.time = message.getMsgTime();
		// Any status other than FAIL, including one still in progress, shows as sent.
		row.status = message.status() == EMMessage.Status.FAIL ? ChatMessage.SendStatus.fail : ChatMessage.SendStatus.sended;
		// Own messages carry the account id and received ones the chat id.
		row.userid = message.direct() == EMMessage.Direct.SEND ? Account.get().id : chatId;
		row.icon = message.getStringAttribute("userheader", null);
		if (message.getBody() instanceof EMImageMessageBody) {
			ChatMessage.PictureItem picture = new ChatMessage.PictureItem();
			picture.pic = Uri.fromFile(new File(((EMImageMessageBody) message.getBody()).getLocalUrl())).toString();
			row.chatitem = picture;
			return row;
		}
		ChatMessage.TextItem text = new ChatMessage.TextItem();
		if (message.getBody() instanceof EMVoiceMessageBody) {
			// Length in seconds shown with a quote mark, for example 5".
			text.content = ((EMVoiceMessageBody) message.getBody()).getLength() + "\"";
		} else if (message.getBody() instanceof EMVideoMessageBody) {
			text.content = ((EMVideoMessageBody) message.getBody()).getDuration() + "\"";
		} else {
			text.content = ((EMTextMessageBody) message.getBody()).getMessage();
			// The attribute name is kept as spelled, to match what senders set. Decrypting first
			// keeps the hidden content in plain text.
			if (message.getBooleanAttribute("msgencrpyt", false)) text.content = TextEncoder.decryptText(text.content);
			if (message.direct() == EMMessage.Direct.RECEIVE && message.getBooleanAttribute("msgisfire", false)) {
				// Only received burn-after-reading texts are hidden; the row tap reads
				// row.content.
				row.content = text.content;
				text.content = getContext().getString(R.string.chat_fire_hidden);
			}
		}
		row.chatitem = text;
		return row;
	}

	public final void sendText(String text) {
		retryTextMessage(this, addMessage(ChatMessage.generateChatItem(0, text), null));
	}

	public final void sendImage(Uri uri) {
		ChatMessage.PictureItem picture = new ChatMessage.PictureItem();
		picture.local = uri;
		retryImageMessage(this, addMessage(null, picture), uri);
	}

	// own message shown at once; it keeps a local id until the server gives one
	private ChatMessage addMessage(String content, ChatMessage.ChatItem chatItem) {
		ChatMessage message = new ChatMessage();
		// The nanoTime suffix keeps local ids apart within the process.
		message.id = "local" + System.nanoTime();
		message.userid = Account.get().id;
		message.icon = Account.get().header;
		message.content = content;
		message.chatitem = chatItem;
		// Picture rows have no content and already carry their item, so nothing is parsed.
		if (content != null) {
			message.parseChatItem();
		}
		data.add(message);
		return message;
	}

	public final ArrayList<ChatMessage> getData() {
		return data;
	}

	public final void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Asks for the messages newer than the newest one the server has already sent.
	 */
	public static void loadHistory(ListView listView) {
		if (listView.messageService == null) {
			listView.messageService = new MessageService(listView.host());
		}
		// With no rows, 0 asks for the history from the start.
		long time = 0;
		for (ChatMessage message : listView.data) {
			time = Math.max(time, message.time);
		}
		// Needs setUserInfo first, or user is null and this throws.
		listView.messageService.getMessageHistory(listView.user.id, listView.user.header, time,
				new ChatListLoadCallback(listView));
	}

	public static Handler getMessageHandler(ListView listView) {
		return listView.messageHandler;
	}

	public static void retryTextMessage(ListView listView, ChatMessage message) {
		if (listView.messageService == null) {
			listView.messageService = new MessageService(listView.host());
		}
		// Marked sending and redrawn before the request; a retry goes through the same path.
		message.status = ChatMessage.SendStatus.sending;
		listView.notifyDataSetChanged();
		listView.messageService.sendMessage(listView.user.id, message.content,
				new SendTextCallback(listView, message));
	}

	// the picture is uploaded first; its callback then sends the address as text
	public static void retryImageMessage(ListView listView, ChatMessage message, Uri local) {
		if (listView.uploadRequest == null) {
			listView.uploadRequest = new ImageUploadRequest(listView.host());
		}
		// The row shows as sending during the whole upload, before any text is sent.
		message.status = ChatMessage.SendStatus.sending;
		listView.notifyDataSetChanged();
		listView.uploadRequest.upload(local, new SendImageCallback(listView, message));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// stops polling
		messageHandler.removeMessages(0);
	}
}
