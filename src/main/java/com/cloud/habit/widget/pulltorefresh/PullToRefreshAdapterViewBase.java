package com.cloud.habit.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * Pull-to-refresh container whose content is a list or grid: pulling starts when its first row is
 * fully shown.
 */
public abstract class PullToRefreshAdapterViewBase<V extends AbsListView> extends PullToRefreshBase<V> {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean isReadyForPull() {
		// An empty list can always be pulled.
		if (refreshableView.getCount() == 0) {
			return true;
		}
		View first = refreshableView.getChildAt(0);
		// The list must be scrolled fully up: row 0 visible with its top not above the padding.
		// With no child laid out yet, it is not ready.
		return refreshableView.getFirstVisiblePosition() == 0 && first != null
				&& first.getTop() >= refreshableView.getPaddingTop();
	}
}
