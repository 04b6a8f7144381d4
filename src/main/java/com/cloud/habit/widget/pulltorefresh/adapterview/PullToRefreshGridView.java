/*
 * Wraps a grid view in the pull-to-refresh base and turns off the base's scrolling once
 * construction has finished. Each instance gets a handler that is bound to it. Context-menu info
 * comes from the inner grid. The inner grid hands any empty view to the view held in its
 * pullToRefreshView field instead of keeping it itself.
 */
package com.cloud.habit.widget.pulltorefresh.adapterview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.cloud.habit.widget.adapterview.MGridView;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import unnamed.GridRefreshHandler;
import unnamed.ViewConsumer;

public abstract class PullToRefreshGridView<T> extends PullToRefreshAdapterViewBase<MGridView<T>> {
	protected static int mode = 1;
	/**
	 * Created during field initialisation, before the constructor body runs, and bound to this
	 * view.
	 */
	protected Handler mHandler = new GridRefreshHandler(this);

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollingEnabled = false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast requires refreshableView to be an InnerGridView; any other MGridView throws
		// ClassCastException here.
		return ((InnerGridView) refreshableView).getContextMenuInfo();
	}
	
	public abstract class InnerGridView extends MGridView<T> implements ViewConsumer {
		PullToRefreshGridView pullToRefreshView;
		
		protected InnerGridView() {
			super(null);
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
