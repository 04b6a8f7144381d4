package com.cloud.habit.app.view.discovery;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.ChatHost;
import unnamed.Habit;
import unnamed.HotHabitRequest;
import unnamed.HotHabitView;
import unnamed.MessageOp;
import unnamed.PagedLoader;
import unnamed.PositionedItem;

/**
 * Discovery habit list, hot or followed, in the chosen order.
 */
public class ListView extends LoadingListView<Habit> {
	public interface OnFollowResultListener {
		void onFollowAction(Habit data, MessageOp action);
	}

	// set by DiscoveryView before the list loads
	public Habit.HabitFilter filter;
	public Habit.HabitSort sort;
	private HotHabitRequest request;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public PagedLoader<Habit> createLoader() {
		request = new HotHabitRequest((mContext instanceof ChatHost) ? (ChatHost) mContext : null);
		request.type = filter;
		request.orderBy = sort;
		return request;
	}

	@Override
	public PositionedItem createFooter() {
		return new HotHabitView(mContext);
	}

	public final void setSortOrder(Habit.HabitSort sort) {
		this.sort = sort;
		if (request != null) request.orderBy = sort;
	}
}
