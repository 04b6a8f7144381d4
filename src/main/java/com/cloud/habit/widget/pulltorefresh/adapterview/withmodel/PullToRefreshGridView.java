/*
 * Builds a pull-to-refresh grid. It first installs a grid refresh listener bound to this view,
 * then takes its content view from the subclass's createGridView. The inner grid routes empty
 * views in two directions: setEmptyView hands them to the outer view, and accept passes them to
 * the grid's own setEmptyView. The grid's loading callbacks drive the outer handler and header. A
 * load with more true schedules a delayed message; a load with more false, or any stop, cancels
 * that message and resets a showing header.
 */
package com.cloud.habit.widget.pulltorefresh.adapterview.withmodel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.cloud.habit.widget.adapterview.withmodel.MGridView;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshHeader;

import unnamed.GridRefreshListener;
import unnamed.ModelGridRefreshHandler;
import unnamed.ViewConsumer;

public abstract class PullToRefreshGridView<T> extends PullToRefreshAdapterViewBase<MGridView<T>> {
	/**
	 * Static, so one value is shared by every instance; getMode and createHeader both read it.
	 */
	protected static int mode = 1;
	protected Handler mHandler = new ModelGridRefreshHandler(this);

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollingEnabled = false;
	}
	
	public PullToRefreshGridView(Context context) {
		super(context);
		scrollingEnabled = false;
	}

	@Override
	public int getMode() {
		return mode;
	}

	@Override
	protected final View onCreateContentView(Context context, AttributeSet attrs) {
		refreshListener = new GridRefreshListener(this);
		MGridView<T> refreshableView = createGridView(context, attrs);
		// The content view always gets the platform list id, whatever id the subclass gave it.
		refreshableView.setId(android.R.id.list);
		return refreshableView;
	}
	
	public abstract MGridView<T> createGridView(Context context, AttributeSet attrs);
	
	@SuppressWarnings("unchecked")
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// 这里其实就是MGridView的getContextMenuInfo
		return ((InnerModelGridView) refreshableView).getContextMenuInfo();
	}
	
	public abstract class InnerModelGridView extends MGridView<T> implements ViewConsumer {
		
		public InnerModelGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}
		
		@Override
		public final void accept(View view) {
			super.setEmptyView(view);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}

		@Override
		protected void startLoading(boolean more) {
			super.startLoading(more);
			
			if (more) {
				// On a next-page load, message 1 is posted after 1000 ms; it is handled
				// by the grid refresh handler.
				PullToRefreshGridView.this.mHandler.sendEmptyMessageDelayed(1, 1000);
			} else { 
				// Drops any message 1 still queued from an earlier next-page load before the
				// header is reset.
				PullToRefreshGridView.this.mHandler.removeMessages(1);
				if(PullToRefreshGridView.this.isHeaderShowing()) {
					PullToRefreshGridView.this.resetHeader();
				}
			}
		}

		@Override
		protected final void stopLoading(boolean noMore) {
			super.stopLoading(noMore);
			// Every stop cancels a queued message 1, so it cannot fire once loading has ended.
			PullToRefreshGridView.this.mHandler.removeMessages(1);
			if(PullToRefreshGridView.this.isHeaderShowing())
				PullToRefreshGridView.this.resetHeader();
		}
	}

	@Override
	protected final PullToRefreshHeader createHeader() {
		// The header is built with the shared static mode, so changing it affects headers created
		// afterwards.
		return new PullToRefreshHeader(getContext(), getMode());
	}
}
