/*
 * Row that shows one ChatSession. refresh copies the avatar URL, nick, parsed last message and
 * formatted last time into the injected views. onDataReady attaches a click listener built with
 * this row.
 */
package com.cloud.habit.app.view.message.chat;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.ChatSession;
import unnamed.ChatSessionClickListener;
import unnamed.StringUtils;

/**
 * Chat session row: the other user's avatar and nick, the last message and its time.
 */
public class ChatItem extends MRelativeLayout<ChatSession> {
	@ViewInject
	protected MThumbImageView imgicon;
	@ViewInject
	protected TextView tvnick;
	@ViewInject
	protected TextView tvcontent;
	@ViewInject
	protected TextView tvdate;

	public ChatItem(Context context) {
		super(context);
	}

	@Override
	public final void refresh() {
		imgicon.setImageUrl(data.toicon);
		tvnick.setText(data.tousername);
		tvcontent.setText(data.parseContent());
		tvdate.setText(StringUtils.formatTime(data.lasttime));
	}

	@Override
	public final void onDataReady() {
		// setOnClickListener replaces any earlier listener, so repeated onDataReady calls leave
		// exactly one listener on the row.
		setOnClickListener(new ChatSessionClickListener(this));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_message_listitem;
	}
}
