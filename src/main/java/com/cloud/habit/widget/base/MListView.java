/*
 * ListView subclass that keeps its Context and adds helpers to drop edge effects, jump to the
 * first or last row, and force a change of the stacking flag.
 */
package com.cloud.habit.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.KeyboardUtils;

/**
 * The implement of the ListView
 */
public class MListView extends ListView {

    protected Context mContext;

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    public void initContext(Context context) {
        mContext = context;
    }

    public final void disableEdgeEffect() {
        setFadingEdgeLength(0);
        if (KeyboardUtils.isOverScrollSupported()) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Sets stack-from-bottom on when it is off and then always back off, so the list ends
     * top-stacked after the flag has been changed.
     */
    public final void refreshStackFromBottom() {
        if (!isStackFromBottom()) {
            setStackFromBottom(true);
        }
        setStackFromBottom(false);
    }

    public final void scrollToTop() {
        setSelection(0);
    }

    public final void scrollToBottom() {
        if (getAdapter() != null) {
            // An empty adapter gives a count of 0, so setSelection receives -1.
            setSelection(getAdapter().getCount() - 1);
        }
    }
}
