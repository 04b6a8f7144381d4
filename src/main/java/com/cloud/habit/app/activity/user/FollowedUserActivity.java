/*
 * Hosts the follow-user list view under a title bar whose left button has a close listener.
 * initData sets the list's type to FriendStatus.followed, while FollowUserActivity uses the same
 * view with the follow status.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.followuser.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Friend;
import unnamed.FollowedUserCloseListener;

/**
 * My followers, with follow back on each row.
 */
public class FollowedUserActivity
extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new FollowedUserCloseListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        // The only difference from FollowUserActivity is this status value.
        lstdata.type = Friend.FriendStatus.followed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_followeduser);
    }
}
