/*
 * Three-tab bar for the main screen that colours the selected tab's text and shows a red dot on
 * the second tab while unread messages exist. The dot is recomputed from UnreadMessageManager
 * counts on attach. It is also recomputed whenever UnreadChangedReceiver hears the unread-changed
 * action; that receiver is registered on the app's local bus only while the bar is attached.
 */
package com.cloud.habit.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.widget.clickedtab.ClickedTabBar;

import unnamed.Notice;
import unnamed.UnreadChangedReceiver;
import unnamed.UnreadMessageManager;

/**
 * Main screen tab bar: home, discovery and mine.
 */
public class MainTabBar extends ClickedTabBar {
	private final BroadcastReceiver unreadReceiver = new UnreadChangedReceiver(this);

	public MainTabBar(Context context) {
		super(context);
	}

	public MainTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_main_tabbar;
	}

	@Override
	public int[] getTabIds() {
		// This order sets the indices passed to the tab callbacks; index 1, tab02, carries the
		// dot.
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
	 * Red dot on the discovery tab while any notice or chat is unread (UnreadChangedReceiver).
	 */
	public final void refreshUnreadDot() {
		int unread = 0;
		// Sums the counts over every notice type; any total above zero shows the dot, and zero
		// clears the drawable.
		for (Notice.NoticeType type : Notice.NoticeType.values()) unread += UnreadMessageManager.getMessageCountByType(type.getValue());
		((TextView) tabViews[1]).setCompoundDrawablesWithIntrinsicBounds(0, 0, unread > 0 ? R.drawable.red_dot : 0, 0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Application.getInstance().registerLocalReceiver(unreadReceiver, new IntentFilter("com.cloud.habit.ACTION_UNREAD_CHANGED"));
		// Redraws at once, since changes broadcast while the bar was detached were not received.
		refreshUnreadDot();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Application.getInstance().unregisterLocalReceiver(unreadReceiver);
	}
}
