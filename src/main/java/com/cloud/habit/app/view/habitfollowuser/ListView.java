package com.cloud.habit.app.view.habitfollowuser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.FavoriteHabitRequest;
import unnamed.Friend;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RecordFollowItemView;
import unnamed.RequestHost;

public class ListView extends LoadingListView<Friend>{
	
	private FavoriteHabitRequest dataSource;
	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public final PositionedItem createFooter() {
		return new RecordFollowItemView(mContext);
	}
	public final void setKeyword(String keyword) {
		createLoader();
		dataSource.habitId = keyword;
	}
	@Override
	public final PagedLoader<Friend> createLoader() {
		if (dataSource == null) {
			dataSource = new FavoriteHabitRequest((mContext instanceof RequestHost) ? (RequestHost)mContext : null);
		}
		return dataSource;
	}
	@Override
	public final View createBlankView() {
		return new BlankViewGrey(mContext);
	}
	@Override
	public final View createErrorView() {
		return new ErrorViewGrey(mContext);
	}
}
