/*
 * Shows a user's habits, with a ListHeader above the rows. setUserInfo stores the user, makes sure
 * the UserHabitRequest exists, gives it the user and refreshes. When the first page finishes or
 * succeeds, the header is bound to the stored user. An empty result shows the content view instead
 * of the blank view, so the header stays visible.
 */
package com.cloud.habit.app.view.userinfo;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.RequestHost;
import unnamed.Habit;
import unnamed.ListResult;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.PositionedItem;
import unnamed.UserRecordItemView;
import unnamed.Request;
import unnamed.UserHabitRequest;
import unnamed.UserInfo;

public class ListView extends LoadingListView<Habit>
{

	public ListView(Context context, AttributeSet attrs)
	{

		super(context, attrs);
	}

	@Override
	public final boolean isAutoLoad()
	{
		return false;
	}

	private ListHeader headerView;

	@Override
	public final void onListCreated(MListView<Habit> listview)
	{
		super.onListCreated(listview);
		// The header is created once and reused if the list is created again.
		if (headerView == null)
			headerView = new ListHeader(mContext);
		listview.addHeaderView(headerView);
	}

	private UserInfo userInfo;

	public final void setUserInfo(UserInfo user)
	{
		userInfo = user;
		// Called for its side effect: loader must exist before the user is set on it.
		createLoader();
		loader.user = userInfo;
		this.refresh();
	}

	@Override
	public final void onLoadFinished(Request<ListResult<Habit>> result, PageType pagetype)
	{
		super.onLoadFinished(result, pagetype);
		// Only the first page rebinds the header. Later pages leave it as it is.
		if (pagetype == PageType.FirstPage)
			headerView.bind(userInfo);
	}

	@Override
	public final PositionedItem createFooter()
	{
		return new UserRecordItemView(this.mContext);
	}

	private UserHabitRequest	loader;

	@Override
	public final PagedLoader<Habit> createLoader()
	{
		if (loader == null)
		{
			loader = new UserHabitRequest(mContext instanceof RequestHost ? (RequestHost) mContext : null);

		}
		return loader;
	}

	@Override
	public final boolean shouldHideContent()
	{
		return false;
	}

	@Override
	public final void showBlank()
	{
		// The blank state is replaced by the content view, so the header stays on screen when the
		// user has no habits.
		super.showContent();
	}

	@Override
	public final void onLoadSuccess(Request<ListResult<Habit>> result, PageType pagetype)
	{
		super.onLoadSuccess(result, pagetype);
		if (pagetype == PageType.FirstPage)
			headerView.bind(userInfo);
	}

}
