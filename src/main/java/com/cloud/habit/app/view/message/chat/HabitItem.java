package com.cloud.habit.app.view.message.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.R;

import unnamed.HabitItemClickListener;
import unnamed.Notice;
import unnamed.UnreadMessageManager;

public class HabitItem extends SystemItem {
	public HabitItem(Context context) {
		super(context);
	}
	public HabitItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public static Context contextOf(HabitItem item) {
		return item.mContext;
	}
	@Override
	public final void onDataReady() {
		setOnClickListener(new HabitItemClickListener(this));
	}
	@Override
	protected final int getUnreadCount() {
		 return UnreadMessageManager.getMessageCountByType(Notice.NoticeType.habit.getValue());
	}
	@Override
	public final int getLayoutId(){
		return R.layout.view_message_listheader_habit;
	}
}
