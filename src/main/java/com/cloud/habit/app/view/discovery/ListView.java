package com.cloud.habit.app.view.discovery;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;

import com.cloud.habit.Application;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.FollowActionAdapter;
import unnamed.FollowRequestCallback;
import unnamed.Habit;
import unnamed.HabitBroadcastReceiver;
import unnamed.HabitOpRequest;
import unnamed.HotHabitRequest;
import unnamed.HotHabitView;
import unnamed.MessageOp;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.StringUtils;

/**
 * Discovery habit list, hot or followed, in the chosen order.
 */
public class ListView extends LoadingListView<Habit> {
	/**
	 * Receives the follow or unfollow tap of a row.
	 */
	public interface OnFollowResultListener {
		void onFollowAction(Habit data, MessageOp action);
	}

	// set by DiscoveryView before the list loads
	public Habit.HabitFilter filter;
	public Habit.HabitSort sort;
	private HotHabitRequest request;
	// takes the follow taps of the rows
	public OnFollowResultListener cellListener = new FollowActionAdapter(this);
	private final HabitBroadcastReceiver habitReceiver = new HabitBroadcastReceiver(this);

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public PagedLoader<Habit> createLoader() {
		// The request gets the context as its host only when the context is a RequestHost;
		// otherwise it gets null.
		request = new HotHabitRequest((mContext instanceof RequestHost) ? (RequestHost) mContext : null);
		// filter and sort are read here, so they must be set before the loader is created.
		request.type = filter;
		request.orderBy = sort;
		return request;
	}

	@Override
	public PositionedItem createFooter() {
		HotHabitView item = new HotHabitView(mContext);
		item.setFollowListener(cellListener);
		return item;
	}

	@Override
	public int getViewTypeCount() {
		// Five cell types, 0 to 4, as returned by getItemViewType.
		return 5;
	}

	/**
	 * A row's cell type follows what the habit's latest record holds: 1 a word and a picture, 2 a
	 * word, 3 a picture, 4 neither; 0 when it has no record yet.
	 */
	@Override
	public int getItemViewType(int position, Habit data) {
		// Example: a habit with a record, word "ran" and an empty picture gives 2.
		if (data.recenttime == 0) return 0;
		boolean word = !StringUtils.isEmpty(data.recentword), picture = !StringUtils.isEmpty(data.recentimg);
		return word ? (picture ? 1 : 2) : (picture ? 3 : 4);
	}

	/** Follows or unfollows a row's habit, showing loading meanwhile. */
	public final void follow(Habit data, MessageOp action) {
		showLoading();
		new HabitOpRequest((mContext instanceof RequestHost) ? (RequestHost) mContext : null).operateHabit(data, action,
				new FollowRequestCallback(this, action));
	}

	/**
	 * Leaves the loading panel that follow showed.
	 */
	public final void dismissLoading() {
		showContent();
	}

	public final void onHabitFollowed(Habit habit) {
		setFollowStatus(habit, 1);
	}

	public final void onHabitUnfollowed(Habit habit) {
		setFollowStatus(habit, 0);
	}

	// the row of the same habit takes the new follow state
	private void setFollowStatus(Habit habit, int status) {
		// Rows match by id, not by instance. A row already in the new state is skipped, so a
		// repeated broadcast runs addFollow or removeFollow only once.
		for (Habit item : getData()) {
			if (item.id.equals(habit.id) && item.followstatus != status) {
				item.followstatus = status;
				if (status == 1) item.addFollow(); else item.removeFollow();
			}
		}
		// Notifies even when no row changed.
		notifyDataSetChanged();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// One receiver takes both actions. It is removed in onDetachedFromWindow.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cloud.habit.ACTION_HABIT_FOLLOW");
		filter.addAction("com.cloud.habit.ACTION_HABIT_UNFOLLOW");
		Application.getInstance().registerLocalReceiver(habitReceiver, filter);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Application.getInstance().unregisterLocalReceiver(habitReceiver);
	}

	public final void setSortOrder(Habit.HabitSort sort) {
		this.sort = sort;
		// Before createLoader runs there is no request. The field alone keeps the order, and
		// createLoader copies it.
		if (request != null) request.orderBy = sort;
	}
}
