/*
 * Shows habit types as tabs, loaded through a TypeDataRequest. reload creates the request once,
 * shows the loading state, then starts a refresh with a ContentLoadCallback built from this view.
 * createContentView builds a TypeContentLayout and keeps it in contentLayout. When its data is
 * ready, that layout gives the tab bar and the tab container helpers built from itself. refresh
 * turns the list of types into tab titles.
 */
package com.cloud.habit.app.view.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;
import com.cloud.habit.widget.loading.LoadingLayout;
import com.cloud.habit.widget.switchtab.SwitchTabBar;
import com.cloud.habit.widget.switchtab.SwitchTabView;

import java.util.ArrayList;

import unnamed.ContentLoadCallback;
import unnamed.HabitType;
import unnamed.RequestHost;
import unnamed.TabBarContainerProvider;
import unnamed.TabViewPagerAdapter;
import unnamed.TypeDataRequest;

public class ContentView extends LoadingLayout {

	public ContentView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Created on the first reload and reused by every later one.
	 */
	protected TypeDataRequest loader;

	@Override
	public final void reload() {
		if (loader==null) {
			// The host is passed only when the context is a RequestHost; otherwise the request gets
			// null.
			loader=new TypeDataRequest(mContext instanceof RequestHost ? (RequestHost)mContext : null);
		}
		// The loading state is shown before the request starts, so it is up while the refresh
		// runs.
		showLoading();
		loader.refresh(false, new ContentLoadCallback(this));
	}

	@Override
	public final View createContentView() {
		// Each call replaces contentLayout with a new instance.
		contentLayout = new TypeContentLayout(mContext);
		return contentLayout;
	}

	public TypeContentLayout contentLayout;

	public final class TypeContentLayout extends MRelativeLayout<ArrayList<HabitType>> {

		public TypeContentLayout(Context context) {
			super(context);
		}

		@ViewInject
		public SwitchTabBar uvtypebar;

		@ViewInject
		public SwitchTabView uvtypecontainer;

		@Override
		public final int getLayoutId() {
			return R.layout.view_type_content;
		}

		public ListView firstList;

		public ListView secondList;

		public ListView thirdList;

		@Override
		public final void onDataReady() {
			super.onDataReady();
			uvtypebar.setPagerProvider(new TabBarContainerProvider(this));
			uvtypecontainer.setTabAction(new TabViewPagerAdapter(this));
		}

		@Override
		public final void refresh() {
			// Nothing changes while data is null; otherwise titles follow list order, e.g. three
			// types give three tabs with their names in order.
			if (data != null) {
				String[] itemLabels = new String[data.size()];
				for (int i = 0; i < data.size(); i++) {
					itemLabels[i] = data.get(i).name;
				}
				uvtypebar.setTabTitles(itemLabels);
			}

		}

	}
}
