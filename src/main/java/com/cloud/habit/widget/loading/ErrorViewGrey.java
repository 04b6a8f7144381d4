/*
 * The same data-free error panel as ErrorView, inflated from widget_errorview_grey instead, so
 * refresh stays empty. A LoadingLayout subclass can supply it through createErrorView.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public class ErrorViewGrey extends MRelativeLayout<Void> {

	public ErrorViewGrey(Context context) {
		super(context);
	}

	public ErrorViewGrey(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public final void refresh() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_errorview_grey;
    }
}
