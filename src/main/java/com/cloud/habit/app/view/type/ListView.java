/*
 * Lists habit types through a TypeDataRequest that is created lazily and then reused. The list
 * never loads on its own and has no footer. createFooter supplies a TypeListItemView.
 */
package com.cloud.habit.app.view.type;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.widget.loading.LoadingListView;

import unnamed.ApiRequest;
import unnamed.HabitType;
import unnamed.PagedLoader;
import unnamed.PositionedItem;
import unnamed.RequestHost;
import unnamed.TypeDataRequest;
import unnamed.TypeListItemView;

public class ListView extends LoadingListView<HabitType>
{

	public ListView(Context context)
	{
		super(context);
	}

	public ListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public final boolean isAutoLoad()
	{
		return false;
	}

	@Override
	public final PositionedItem createFooter()
	{
		TypeListItemView view = new TypeListItemView(mContext);
		return view;
	}

	@Override
	public final boolean isFooterEnabled()
	{
		return false;
	}

	/**
	 * Builds the request once. The context is passed as host only if it is a RequestHost,
	 * otherwise null. createLoader returns this same instance.
	 */
	public final ApiRequest<HabitType> getLoader()
	{
		if (loader == null)
			loader = new TypeDataRequest(mContext instanceof RequestHost ? (RequestHost) mContext : null);
		return loader;
	}

	//在子View类中实现createLoader()方法用于实例对应的请求loader
	@Override
	public final PagedLoader createLoader()
	{
		return getLoader();
	}

	public TypeDataRequest	loader;

	@Override
	public final void refresh()
	{
		// Refresh is ignored until getLoader or createLoader has created the loader.
		if (loader != null)
			super.refresh();
	}

}
