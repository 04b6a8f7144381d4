package com.cloud.habit.app.view.message.chat;

import android.content.Context;

import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.ChatListRequest;
import unnamed.ChatSession;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;

/**
 * Messages tab of discovery: the system and habit notice rows, then the chat sessions.
 */
public class ListView extends LoadingListView<ChatSession> {
	public ListView(Context context) {
		super(context);
	}

	@Override
	public final PagedLoader<ChatSession> createLoader() {
		// The context is passed as host only when it is a RequestHost; otherwise null.
		return new ChatListRequest((mContext instanceof RequestHost) ? (RequestHost) mContext : null);
	}

	@Override
	public final PositionedItem createFooter() {
		return new ChatItem(mContext);
	}

	@Override
	public final void onListCreated(MListView<ChatSession> mv) {
		super.onListCreated(mv);
		// Order matters: the system row goes first, then the habit row, both above the chat
		// sessions.
		mv.addHeaderView(new SystemItem(mContext));
		mv.addHeaderView(new HabitItem(mContext));
	}

	// the notice rows stay when there is no chat yet
	@Override
	protected final boolean isEmptyViewEnabled() {
		return false;
	}
}
