/*
 * Header whose own height follows the pull distance and whose arrow, spinner and text follow one
 * of four states. setPull maps a distance to hidden, pull or release and sizes the header.
 * setState resizes the header for hidden and refreshing, and swaps the icon, spinner and text only
 * when the state really changes. The full height is the inflated content's layout height, so the
 * release threshold is whatever the layout file sets.
 */
package com.cloud.habit.widget.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.habit.R;

/**
 * Pull header: hidden (height 0), pulled (arrow and "pull" text), past its full height (arrow up
 * and "release" text) or refreshing (spinner). Mode 1 pulls down from the top.
 */
public class PullToRefreshHeader extends LinearLayout {
	public static final int STATE_HIDDEN = 0;
	public static final int STATE_PULL = 1;
	public static final int STATE_RELEASE = 2;
	public static final int STATE_REFRESHING = 3;

	final int touchSlop;
	private final int mode;
	private final View content;
	private final ImageView imageView;
	private final View progressView;
	private final TextView textView;
	/**
	 * -1 matches no state, so the constructor's setState(STATE_HIDDEN) passes the equality check
	 * and sets up the icon, spinner and text.
	 */
	private int state = -1;

	public PullToRefreshHeader(Context context, int mode) {
		super(context);
		this.mode = mode;
		// Read by PullToRefreshBase as the smallest downward move that starts a pull.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOrientation(VERTICAL);
		content = LayoutInflater.from(context).inflate(R.layout.widget_pulltorefresh_header, this, false);
		addView(content);
		imageView = (ImageView) content.findViewById(R.id.pull_to_refresh_image);
		progressView = content.findViewById(R.id.pull_to_refresh_progress);
		textView = (TextView) content.findViewById(R.id.pull_to_refresh_text);
		setState(STATE_HIDDEN);
	}

	public final int getState() {
		return state;
	}

	/** Height of the header when fully shown. */
	public final int getFullHeight() {
		return content.getLayoutParams().height;
	}

	public final void setPull(int distance) {
		if (distance <= 0) {
			setState(STATE_HIDDEN);
			return;
		}
		// Example with full height 100: distance 130 gives RELEASE, top padding 30 and header
		// height 130, so the content sits at the bottom of the taller header; distance 60 gives
		// PULL, padding 0 and height 60.
		setState(distance >= getFullHeight() ? STATE_RELEASE : STATE_PULL);
		content.setPadding(0, Math.max(0, distance - getFullHeight()), 0, 0);
		setHeight(distance);
	}

	public final void setState(int newState) {
		// Hidden and refreshing set the height even when the state is unchanged, so a header
		// stretched by setPull snaps back to 0 or to the full height.
		if (newState == STATE_HIDDEN) {
			setHeight(0);
		} else if (newState == STATE_REFRESHING) {
			content.setPadding(0, 0, 0, 0);
			setHeight(getFullHeight());
		}
		if (newState == state) {
			return;
		}
		state = newState;
		imageView.setVisibility(newState == STATE_REFRESHING ? View.GONE : View.VISIBLE);
		progressView.setVisibility(newState == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		// In mode 1 the arrow points down while pulling and up once release is due; in other modes
		// the two are swapped.
		boolean up = (newState == STATE_RELEASE) == (mode == 1);
		imageView.setImageResource(up ? R.drawable.widget_pulltorefresh_up_arrow : R.drawable.widget_pulltorefresh_down_arrow);
		if (newState == STATE_RELEASE) {
			textView.setText(R.string.widget_pulltorefresh_release_label);
		} else if (newState == STATE_REFRESHING) {
			textView.setText(R.string.widget_pulltorefresh_refreshing_label);
		} else {
			textView.setText(mode == 1 ? R.string.widget_pulltorefresh_pulldown_label : R.string.widget_pulltorefresh_pullup_label);
		}
	}

	private void setHeight(int height) {
		LayoutParams params = (LayoutParams) getLayoutParams();
		// The constructor's first setState runs before the header has a parent, so new params are
		// made; PullToRefreshBase then adds the header keeping those params.
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		}
		params.height = height;
		setLayoutParams(params);
	}
}
