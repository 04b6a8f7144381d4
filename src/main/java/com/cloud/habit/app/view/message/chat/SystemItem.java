package com.cloud.habit.app.view.message.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.Notice;
import unnamed.SystemItemClickListener;
import unnamed.SystemUnreadReceiver;
import unnamed.UnreadMessageManager;

public class SystemItem extends MRelativeLayout<Notice> {
	@ViewInject
	protected ImageView imgdot;
	protected BroadcastReceiver unreadReceiver = new SystemUnreadReceiver(this);

	public SystemItem(Context context) {
		super(context);
	}

	public SystemItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static Context contextOf(SystemItem item) {
		return item.mContext;
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		setOnClickListener(new SystemItemClickListener(this));
	}

	@Override
	public final void refresh() {
	}

	protected int getUnreadCount() {
		return UnreadMessageManager.getMessageCountByType(
				Notice.NoticeType.system.getValue());
	}

	public final void updateDot() {
		int unread = getUnreadCount();
		if (unread > 0) {
			imgdot.setVisibility(VISIBLE);
		} else {
			imgdot.setVisibility(GONE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_message_listheader_system;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.cloud.habit.ACTION_UNREAD_CHANGED");
		Application.getInstance().registerLocalReceiver(unreadReceiver, intentFilter);
		updateDot();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			Application.getInstance().unregisterLocalReceiver(unreadReceiver);
		} catch (Exception e) {
		}
	}
}
