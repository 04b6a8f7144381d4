package com.cloud.habit.app.view.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.clickedtab.ClickedTabBar;

import unnamed.Notice;
import unnamed.UnreadMessageManager;

/**
 * Discovery tab bar: hot and followed habits.
 */
public class DiscoveryTabBar extends ClickedTabBar {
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
		return new int[] {R.id.tab01, R.id.tab02, 0};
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
	 * Red dot on the followed tab while habit notices are unread (DiscoveryUnreadReceiver).
	 */
	public final void updateUnreadDot() {
		boolean unread = UnreadMessageManager.getMessageCountByType(Notice.NoticeType.habit.getValue()) > 0;
		((TextView) tabViews[1]).setCompoundDrawablesWithIntrinsicBounds(0, 0, unread ? R.drawable.red_dot : 0, 0);
	}
}
