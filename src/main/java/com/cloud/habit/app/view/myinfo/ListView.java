package com.cloud.habit.app.view.myinfo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.Account;
import unnamed.Habit;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RecordItemView;
import unnamed.RequestHost;
import unnamed.UserHabitRequest;

public class ListView extends com.cloud.habit.app.view.home.ListView {
	
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final PositionedItem<Habit> createItemAdapter() {
		return new RecordItemView(mContext);
	}

	@Override
	public final PagedLoader<Habit> createLoader() {
		UserHabitRequest userHabitRequest = new UserHabitRequest((mContext instanceof RequestHost)?(RequestHost)mContext:null);
		userHabitRequest.user = Account.get();
		return userHabitRequest;
	}

}
