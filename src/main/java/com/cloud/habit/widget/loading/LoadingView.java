/*
 * The full-screen loading panel from widget_loadingview, whose rotating rvLoading view is injected
 * by annotation. It consumes every touch it receives, so while it is visible, taps do not reach
 * the panels drawn beneath it in LoadingLayout.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.RotateView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.LoadingTouchListener;

public class LoadingView extends MRelativeLayout<Void> {

	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public final void refresh() {
        setOnTouchListener(new LoadingTouchListener(this));
    }

	@Override
    public final int getLayoutId() {
    	return R.layout.widget_loadingview;
    }

	@ViewInject(R.id.rvloading)
    private RotateView rvLoading;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

    @Override
    public void setVisibility(int visibility) {
        // Mirrors the visibility onto rvLoading, which must already be injected.
        super.setVisibility(visibility);
        this.rvLoading.setVisibility(visibility);
    }
}
