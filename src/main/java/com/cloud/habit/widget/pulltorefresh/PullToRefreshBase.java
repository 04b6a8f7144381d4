package com.cloud.habit.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical container of a pull header above a content view. Dragging down while the content is
 * at its top pulls the header in; releasing past the header's height starts a refresh through
 * refreshListener, and completeRefresh hides the header again.
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

	public interface RefreshCallback {
		boolean canRefresh();

		void onRefresh();
	}

	public V refreshableView;
	public RefreshCallback refreshListener;
	// Whether the content may scroll while a refresh is shown
	public boolean scrollingEnabled = true;
	protected PullToRefreshHeader header;
	private float lastY;
	private boolean pulling;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	@SuppressWarnings("unchecked")
	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Runs from the constructor, so an override cannot rely on subclass fields, which are not
		// set yet. The same holds for onCreateContentView.
		header = createHeader();
		// The header keeps its own params: height 0 while hidden
		addView(header);
		refreshableView = (V) onCreateContentView(context, attrs);
		addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public int getMode() {
		// Mode 1 pulls down from the top.
		return 1;
	}

	protected abstract View onCreateContentView(Context context, AttributeSet attrs);

	protected PullToRefreshHeader createHeader() {
		return new PullToRefreshHeader(getContext(), getMode());
	}

	public final V getRefreshableView() {
		return refreshableView;
	}

	/** True when the content shows its first row at the top edge. */
	protected abstract boolean isReadyForPull();

	public final boolean isHeaderShowing() {
		return header.getState() != PullToRefreshHeader.STATE_HIDDEN;
	}

	public final void resetHeader() {
		header.setState(PullToRefreshHeader.STATE_HIDDEN);
		pulling = false;
	}

	public final void completeRefresh() {
		resetHeader();
	}

	/** Shows the refreshing header and starts the refresh, as a full pull would. */
	public final void setRefreshing() {
		// Without a listener, or when canRefresh is false, the header stays as it is.
		if (refreshListener != null && refreshListener.canRefresh()) {
			header.setState(PullToRefreshHeader.STATE_REFRESHING);
			refreshListener.onRefresh();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, touches are taken from the content only when scrolling is disabled.
		if (header.getState() == PullToRefreshHeader.STATE_REFRESHING) {
			return !scrollingEnabled;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Pull distance is measured from this down point, not from the last move.
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag must pass touchSlop before it is taken. Taps and small moves stay with the
			// content; for example, 20 px against a slop of 24 is not a pull.
			if (refreshListener != null && refreshListener.canRefresh() && ev.getY() - lastY > header.touchSlop
					&& isReadyForPull()) {
				pulling = true;
			}
			break;
		}
		// Once pulling is true, the following events go to onTouchEvent.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		// Example: a 300 px drag pulls the header 150 px. That is release once the header's full
		// height is 150 or less.
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel, as pull headers usually resist the drag
			header.setPull((int) ((ev.getY() - lastY) / 2));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (header.getState() == PullToRefreshHeader.STATE_RELEASE) {
				setRefreshing();
				// If setRefreshing did not start a refresh, the header would stay at release, so
				// it is hidden.
				if (header.getState() != PullToRefreshHeader.STATE_REFRESHING) {
					resetHeader();
				}
			} else {
				resetHeader();
			}
			return true;
		}
		// While pulling, every other action is consumed.
		return true;
	}

	/** Shows emptyView in place of the content; the content keeps it as its own empty view. */
	public void setEmptyView(View emptyView) {
		// Added only when it has no parent, so a view already placed elsewhere is not moved.
		if (emptyView.getParent() == null) {
			addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		// Other content only gets the view added beside it.
		if (refreshableView instanceof unnamed.ViewConsumer) {
			((unnamed.ViewConsumer) refreshableView).accept(emptyView);
		}
	}
}
