/*
 * GridView subclass that keeps the Context it was built with and offers one call to turn off the
 * scroll edge fade and, where supported, overscroll.
 */
package com.cloud.habit.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import unnamed.KeyboardUtils;

/**
 * The implement of the GridView
 */
public class MGridView extends GridView {

    protected Context mContext;

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public final void disableEdgeEffect() {
        setFadingEdgeLength(0);
        // Overscroll mode is changed only when KeyboardUtils.isOverScrollSupported() reports true.
        if (KeyboardUtils.isOverScrollSupported()) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
}
