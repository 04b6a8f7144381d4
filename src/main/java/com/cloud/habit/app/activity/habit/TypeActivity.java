package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.type.SearchBar;
import com.cloud.habit.app.view.type.SearchListView;
import com.cloud.habit.utils.ViewInject;

import unnamed.TypeSearchListener;

/**
 * Habit-type catalogue: category tabs of types, and a name search shown over them.
 */
public class TypeActivity extends BaseActivity {
	@ViewInject
	private SearchBar uvsearch;

	@ViewInject
	private SearchListView lstsearch;

	public static SearchListView getSearchView(TypeActivity activity) {
		return activity.lstsearch;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		uvsearch.listener = new TypeSearchListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// The search list refreshes only once its loader exists, so it is made here.
		lstsearch.getLoader();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or a cancelled result leaves the screen open.
		super.onActivityResult(requestCode, resultCode, data);
		// A habit was created: hand RESULT_OK back to the caller (code 1005) and close.
		if (requestCode == 1005 && resultCode == RESULT_OK) {
			// setResult must come before finish, or the caller gets RESULT_CANCELED.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type);
	}
}
