/*
 * A fixed panel built only from the widget_errorview layout, with no data and an empty refresh.
 * LoadingLayout creates it as its default error panel and attaches a ReloadClickListener to it.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public class ErrorView extends MRelativeLayout<Void> {

	public ErrorView(Context context) {
		super(context);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public final void refresh() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_errorview;
    }
}
