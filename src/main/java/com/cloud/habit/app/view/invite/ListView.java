package com.cloud.habit.app.view.invite;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.Friend;
import unnamed.FriendItemView;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.TypeListRequest;

public class ListView extends LoadingListView<Friend> {

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final PositionedItem createFooter() {
		return new FriendItemView(mContext);
	}

	@Override
	public final PagedLoader<Friend> createLoader() {
		TypeListRequest typeListRequest = new TypeListRequest((mContext instanceof RequestHost)?(RequestHost)mContext:null);
		typeListRequest.type = Friend.FriendStatus.friend;
		return typeListRequest;
	}
}
