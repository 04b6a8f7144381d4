/*
 * Shows a picker that returns one habit sort order to the screen that started it. Each of the
 * three buttons ends the screen with its own sort through finishWithSort, and a tap on the root
 * view closes it through its listener.
 */
package com.cloud.habit.app.activity.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.Habit.HabitSort;
import unnamed.SortBestClickListener;
import unnamed.SortFinishClickListener;
import unnamed.SortHotClickListener;
import unnamed.SortNewestClickListener;

public class SortActivity extends BaseActivity {

	@ViewInject
	protected View vwroot;
	@ViewInject
	protected Button btnsort1;
	@ViewInject
	protected Button btnsort2;
	@ViewInject
	protected Button btnsort3;
	
	/**
	 * Puts the sort's value under the "sort" extra with RESULT_OK and then finishes, so the caller
	 * reads the choice in onActivityResult.
	 */
	public final void finishWithSort(HabitSort sort) {
		Intent intent = new Intent();
		intent.putExtra("sort", sort.getValue());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort);
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		
		// vwroot is the background of the layout, so a tap outside the buttons goes to the finish
		// listener instead of choosing a sort.
		vwroot.setOnClickListener(new SortFinishClickListener(this));
		btnsort1.setOnClickListener(new SortNewestClickListener(this));
		btnsort2.setOnClickListener(new SortHotClickListener(this));
		btnsort3.setOnClickListener(new SortBestClickListener(this));
	}
}
