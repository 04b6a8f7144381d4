/*
 * Hosts the follow-user list view under a title bar whose left button has a close listener.
 * initData sets the list's type to FriendStatus.follow, while FollowedUserActivity uses the same
 * view with the followed status.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.followuser.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Friend;
import unnamed.MyFollowUserCloseListener;

/**
 * Users I follow, with unfollow on each row.
 */
public class FollowUserActivity
extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new MyFollowUserCloseListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        // The only difference from FollowedUserActivity is this status value.
        lstdata.type = Friend.FriendStatus.follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_followuser);
    }
}
