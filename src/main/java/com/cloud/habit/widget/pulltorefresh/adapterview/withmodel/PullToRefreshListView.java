package com.cloud.habit.widget.pulltorefresh.adapterview.withmodel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.cloud.habit.widget.adapterview.withmodel.MListView;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.cloud.habit.widget.pulltorefresh.PullToRefreshHeader;

import unnamed.ListRefreshListener;
import unnamed.ModelListRefreshHandler;
import unnamed.ViewConsumer;

public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>> {
	/**
	 * Static, so it is shared by every instance of this class; the header is built from it via
	 * getMode().
	 */
	protected static int mode = 1;
	protected Handler mHandler = new ModelListRefreshHandler(this);

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollingEnabled = false;
	}
	
	public PullToRefreshListView(Context context) {
		super(context);
		scrollingEnabled = false;
	}

	@Override
	public int getMode() {
		return mode;
	}

	@Override
	protected final View onCreateContentView(Context context, AttributeSet attrs) {
		// The listener must exist before the list is created, in case createListView relies on it.
		refreshListener = new ListRefreshListener(this);
		MListView<T> refreshableView = createListView(context, attrs);
		// The fixed android.R.id.list id lets the list be found by that standard id.
		refreshableView.setId(android.R.id.list);
		return refreshableView;
	}
	
	public abstract MListView<T> createListView(Context context, AttributeSet attrs);
	
	@SuppressWarnings("unchecked")
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// 这里其实就是MListView的getContextMenuInfo
		return ((InnerModelListView) refreshableView).getContextMenuInfo();
	}
	
	public abstract class InnerModelListView extends MListView<T> implements ViewConsumer {
		
		public InnerModelListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}
		
		@Override
		public final void accept(View view) {
			// Calls the list's own setEmptyView directly, bypassing the override below that
			// forwards to the wrapper.
			super.setEmptyView(view);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Forwarding to the wrapper; the wrapper is expected to come back through accept(),
			// which avoids recursion.
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void startLoading(boolean isFinishingTransitions) {
			super.startLoading(isFinishingTransitions);
			
			if (isFinishingTransitions) {
				// When transitions are finishing, message 1 is posted after 1000 ms; it is handled
				// by the list refresh handler.
				PullToRefreshListView.this.mHandler.sendEmptyMessageDelayed(1, 1000);
			} else { 
				// Drops any pending message 1 so a stale delayed reset cannot fire during a fresh
				// load.
				PullToRefreshListView.this.mHandler.removeMessages(1);
				if(PullToRefreshListView.this.isHeaderShowing()) {
					PullToRefreshListView.this.resetHeader();
				}
			}
		}

		@Override
		protected final void stopLoading(boolean isFinishingTransitions) {
			super.stopLoading(isFinishingTransitions);
			// Cancels the delayed message and resets the header at once, so the header never stays
			// visible after loading stops.
			PullToRefreshListView.this.mHandler.removeMessages(1);
			if(PullToRefreshListView.this.isHeaderShowing())
				PullToRefreshListView.this.resetHeader();
		}
	}

	@Override
	protected final PullToRefreshHeader createHeader() {
		return new PullToRefreshHeader(getContext(), getMode());
	}
}
