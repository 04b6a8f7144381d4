/*
 * Shows a fixed layout under a title bar whose only listener is a close action on the left button.
 */
package com.cloud.habit.app.activity.user;

import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.MonitorHabitCloseListener;

public class MonitorHabitActivity
extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titlebar.setLeftClickListener(new MonitorHabitCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_monitorhabit);
    }
}
