package com.cloud.habit.app.view.followuser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.widget.loading.BlankViewGrey;
import com.cloud.habit.widget.loading.ErrorViewGrey;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.FollowOp;
import unnamed.FollowService;
import unnamed.FollowUserActionAdapter;
import unnamed.FollowUserBaseView;
import unnamed.FollowUserRequestCallback;
import unnamed.Friend;
import unnamed.FriendFollowUserView;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.TypeListRequest;

/**
 * Users I follow (type follow) or my followers (type followed), with follow buttons on the rows.
 */
public class ListView extends LoadingListView<Friend> {
	public interface OnUserFollowResultListener {
		void onFollowAction(Friend data, FollowOp action);
	}

	// set by the screen before the list loads
	public Friend.FriendStatus type;
	/**
	 * Built on the first createLoader and reused after that. A later change to type does not reach
	 * it.
	 */
	private TypeListRequest dataSource;
	private FollowService followService;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Null when the context is not a RequestHost.
	 */
	private RequestHost host() {
		return (mContext instanceof RequestHost) ? (RequestHost) mContext : null;
	}

	@Override
	public final PositionedItem createFooter() {
		// followed users show unfollow; followers show follow unless mutual
		FollowUserBaseView item = type == Friend.FriendStatus.follow ? new FollowUserBaseView(mContext) : new FriendFollowUserView(mContext);
		// Each row view gets its own adapter bound to this list.
		item.setFollowListener(new FollowUserActionAdapter(this));
		return item;
	}

	@Override
	public final PagedLoader<Friend> createLoader() {
		if (dataSource == null) {
			dataSource = new TypeListRequest(host());
			dataSource.type = type;
		}
		return dataSource;
	}

	public final void follow(Friend friend, FollowOp action) {
		// Created on the first follow and reused for later ones.
		if (followService == null) followService = new FollowService(host());
		showLoading();
		// The callback gets the action and the friend along with this list.
		followService.changeFollow(friend.id, action, new FollowUserRequestCallback(this, action, friend));
	}

	// an unfollowed user leaves the list of users I follow; a follower's row stays
	public final boolean isLoadMoreEnabled() {
		return type == Friend.FriendStatus.follow;
	}

	@Override
	public final View createBlankView() {
		// Grey blank and error panels.
		return new BlankViewGrey(mContext);
	}

	@Override
	public final View createErrorView() {
		return new ErrorViewGrey(mContext);
	}
}
