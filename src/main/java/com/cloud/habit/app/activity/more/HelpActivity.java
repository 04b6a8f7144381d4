package com.cloud.habit.app.activity.more;

import android.os.Bundle;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import unnamed.AppHelpCloseListener;

/**
 * 帮助: the app's help page opened from home; a tap on its content closes it.
 */
public class HelpActivity extends BaseActivity {

	@ViewInject
	protected ImageView imgcontent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		// A tap anywhere on the content image closes the page. imgcontent is protected, so
		// subclasses share this.
		imgcontent.setOnClickListener(new AppHelpCloseListener(this));
	}
}
