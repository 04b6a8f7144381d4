/*
 * Hosts the discovery list view under a title bar whose left button has a close listener. initData
 * sets the list's filter and sort fields.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.discovery.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.Habit;
import unnamed.FollowHabitCloseListener;

/**
 * Habits I follow, newest first.
 */
public class FollowHabitActivity
extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new FollowHabitCloseListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        // Both fields are assigned as plain fields after the superclass's initData has run.
        lstdata.filter = Habit.HabitFilter.follow;
        lstdata.sort = Habit.HabitSort.newest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_followhabit);
    }
}
