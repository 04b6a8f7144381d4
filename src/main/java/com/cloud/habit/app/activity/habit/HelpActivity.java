/*
 * Shows a single help image, whose drawable resource id is passed in the "entity" extra by
 * CreateActivity.openHelp. A tap on the image goes to the close listener.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.HelpCloseListener;

public class HelpActivity extends BaseActivity {
	private int imageResId;
	
	@ViewInject
	protected ImageView imgcontent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_habit_help);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		
		imgcontent.setOnClickListener(new HelpCloseListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		
		imgcontent.setImageResource(imageResId);
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		
		// A missing extra gives 0, which setImageResource receives as the resource id.
		imageResId = intent.getIntExtra("entity", 0);
	}
}
