/*
 * Wraps a list view in the pull-to-refresh base and turns off the base's scrolling once
 * construction has finished. Each instance gets a handler that is bound to it. Context-menu info
 * comes from the inner list. The inner list hands any empty view to the view held in its
 * pullToRefreshView field instead of keeping it itself.
 */
package com.cloud.habit.widget.pulltorefresh.adapterview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.cloud.habit.widget.adapterview.MListView;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import unnamed.ListRefreshHandler;
import unnamed.ViewConsumer;

public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>> {
	protected static int mode = 1;
	/**
	 * Created during field initialisation, before the constructor body runs, and bound to this
	 * view.
	 */
	protected Handler mHandler = new ListRefreshHandler(this);

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollingEnabled = false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast requires refreshableView to be an InnerListView; any other MListView throws
		// ClassCastException here.
		return ((InnerListView) refreshableView).getContextMenuInfo();
	}
	
	public abstract class InnerListView extends MListView<T> implements ViewConsumer {
		PullToRefreshListView pullToRefreshView;
		
		protected InnerListView() {
			super(null, null);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}
		
		@Override
		public void setEmptyView(View emptyView) {
			pullToRefreshView.setEmptyView(emptyView);
		}
	}
}
