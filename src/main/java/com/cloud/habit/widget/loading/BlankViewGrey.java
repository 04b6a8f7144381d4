/*
 * The same data-free panel as BlankView, drawn from the widget_blankview_grey layout instead, so
 * refresh has nothing to do. A LoadingLayout subclass can return it from createBlankView.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public class BlankViewGrey extends MRelativeLayout<Void> {

	public BlankViewGrey(Context context) {
		super(context);
	}

	public BlankViewGrey(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public final void refresh() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_blankview_grey;
    }
}
