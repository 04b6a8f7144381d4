package com.cloud.habit.app.activity.user;

import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.MyHabitCloseListener;

/**
 * All my habits: a title bar that closes the screen over the list of my habits.
 */
public class MyHabitActivity
extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;

    @Override
    protected final void initListeners() {
        super.initListeners();
        // The left title button closes the screen; the habit list comes from the activity_myhabit
        // layout.
        titlebar.setLeftClickListener(new MyHabitCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myhabit);
    }
}
