package com.cloud.habit.app.view.monitorhabit;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.Habit;
import unnamed.HabitListItemView;
import unnamed.MonitorHabitListRequest;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;

public class ListView extends LoadingListView<Habit>{
	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final PositionedItem createFooter() {
		return new HabitListItemView(mContext);
	}

	@Override
	public final PagedLoader<Habit> createLoader() {
		return new MonitorHabitListRequest((mContext instanceof RequestHost)?(RequestHost)mContext:null);
	}
}
