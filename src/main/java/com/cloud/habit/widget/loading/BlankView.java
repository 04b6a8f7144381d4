/*
 * A fixed panel whose content is entirely the widget_blankview layout; it binds no data, so
 * refresh is empty. LoadingLayout creates one as its default blank panel.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public class BlankView extends MRelativeLayout<Void> {

	public BlankView(Context context) {
		super(context);
	}

	public BlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public final void refresh() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_blankview;
    }
}
