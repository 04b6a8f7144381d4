/*
 * Tab bar of three tabs that recolours a tab's text when it is selected or unselected, and shows
 * or hides a dot image from the sum of the unread counts of every notice type. The dot is
 * recomputed when the bar attaches to a window. A receiver built with this bar listens for the
 * unread-changed action. It is registered on attach and unregistered on detach, so the two calls
 * stay paired with the window state.
 */
package com.cloud.habit.app.view.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.clickedtab.ClickedTabBar;

import unnamed.DiscoveryUnreadReceiver;
import unnamed.Notice;
import unnamed.UnreadMessageManager;

/**
 * Discovery tab bar: hot and followed habits, and the messages with their unread dot.
 */
public class DiscoveryTabBar extends ClickedTabBar {
	@ViewInject
	protected ImageView imgdot;
	/**
	 * One receiver instance lives as long as the bar, so the unregister call in
	 * onDetachedFromWindow gets the same object that was registered.
	 */
	private final BroadcastReceiver unreadReceiver = new DiscoveryUnreadReceiver(this);

	public DiscoveryTabBar(Context context) {
		super(context);
	}

	public DiscoveryTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_discovery_tabbar;
	}

	@Override
	public int[] getTabIds() {
		return new int[] {R.id.tab01, R.id.tab02, R.id.tab03};
	}

	@Override
	public void onTabSelected(int i, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.widget_titlebar_bg));
	}

	@Override
	public void onTabUnselected(int i, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.main_fg));
	}

	/**
	 * Red dot by the messages tab while any notice or chat is unread (DiscoveryUnreadReceiver).
	 */
	public final void updateUnreadDot() {
		int unread = 0;
		// The counts are summed over every NoticeType, so one unread item of any type shows the
		// dot; for example, counts 0, 2 and 0 give 2 and the dot is VISIBLE.
		for (Notice.NoticeType type : Notice.NoticeType.values()) unread += UnreadMessageManager.getMessageCountByType(type.getValue());
		// GONE rather than INVISIBLE, so the hidden dot takes no layout space.
		imgdot.setVisibility(unread > 0 ? VISIBLE : GONE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Application.getInstance().registerLocalReceiver(unreadReceiver, new IntentFilter("com.cloud.habit.ACTION_UNREAD_CHANGED"));
		// Counts may have changed while the bar was detached and no broadcast reached it, so the
		// dot is refreshed right after registering.
		updateUnreadDot();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Application.getInstance().unregisterLocalReceiver(unreadReceiver);
	}
}
