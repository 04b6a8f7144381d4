/*
 * Runs a two-tab search screen, with habits in tab 0 and users in tab 1. initListeners wires the
 * back button, the keyboard action on the keyword field, and the tab bar and tab container. The
 * tab callbacks register each tab's list through the static setters, and search() sends the
 * keyword to the list of the tab currently selected.
 */
package com.cloud.habit.app.activity.discovery;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.search.habit.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.switchtab.SwitchTabBar;
import com.cloud.habit.widget.switchtab.SwitchTabView;

import unnamed.KeyboardUtils;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFinishClickListener;
import unnamed.SearchPageChangeListener;
import unnamed.SearchTabContainerProvider;
import unnamed.SearchTabViewCallback;
import unnamed.ToastUtil;

public class SearchActivity extends BaseActivity {

	/**
	 * Index order matters: position 0 is the habit tab and every other position is the user tab,
	 * as search() assumes.
	 */
	private static final String[] tabTitles = new String[] { "习惯", "用户" };
	/**
	 * Stays null until a tab callback stores it with setHabitListView; search() on that tab needs
	 * it set.
	 */
	private ListView habitListView;
	private com.cloud.habit.app.view.search.user.ListView userListView;
	
	@ViewInject
	protected TextView btnback;
	@ViewInject
	public EditText tvkeyword;
	@ViewInject
	public SwitchTabBar uvsearchbar;
	@ViewInject
	public SwitchTabView uvsearchcontainer;
	
	public static ListView getHabitListView(SearchActivity searchActivity) {
		return searchActivity.habitListView;
	}
	public static void setHabitListView(SearchActivity searchActivity, ListView listView) {
		searchActivity.habitListView = listView;
	}
	public static void setUserListView(SearchActivity searchActivity, com.cloud.habit.app.view.search.user.ListView listView) {
		searchActivity.userListView = listView;
	}
	
	// searches in the list of the tab currently shown
	public static void search(SearchActivity searchActivity, String keyword) {
		KeyboardUtils.hideKeyboard(searchActivity);
		// Any position other than 0 goes to the user list, so a third tab would also search users.
		if (searchActivity.uvsearchcontainer.getSelectedPosition() == 0) {
			searchActivity.habitListView.setKeyword(keyword);
		} else {
			searchActivity.userListView.setKeyword(keyword);
		}
	}
	public static com.cloud.habit.app.view.search.user.ListView getUserListView(SearchActivity searchActivity) {
		return searchActivity.userListView;
	}
	
	public static void toastMessage(java.lang.String message) {
		ToastUtil.postToast(message, Toast.LENGTH_SHORT);
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		
		btnback.setOnClickListener(new SearchFinishClickListener(this));
		tvkeyword.setOnEditorActionListener(new SearchEditorActionListener(this));
		// The bar's pager provider and the container's tab action and page listener all get this
		// activity, which links them through the static accessors.
		uvsearchbar.setPagerProvider(new SearchTabContainerProvider(this));
		uvsearchcontainer.setTabAction(new SearchTabViewCallback(this));
		uvsearchcontainer.setOnPageChangeListener(new SearchPageChangeListener(this));
	}

	@Override
	protected final void initData() {
		uvsearchbar.setTabTitles(tabTitles);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
	}
}
