/*
 * Lists the users tied to one user, whose id arrives in the "id" extra. handleIntent stores the id
 * and initData hands it to the list as its keyword, so the list does the fetching. The title bar's
 * left button goes to the close listener.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.habitfollowuser.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;

import unnamed.FollowUserCloseListener;

public class FollowUserActivity extends BaseActivity {
	
	private String userId;

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private ListView lstdata;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haibt_followuser);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();

		titlebar.setLeftClickListener(new FollowUserCloseListener(this));
	}
	
	@Override
	protected final void initData() {
		super.initData();
		
		// The list gets the user id through setKeyword, the same call the search lists take a
		// search term with.
		lstdata.setKeyword(userId);
	}

	@Override
	protected final void handleIntent(Intent intent) {
		super.handleIntent(intent);
		
		userId = intent.getStringExtra("id");
	}
}
