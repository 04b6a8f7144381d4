/*
 * Fixed empty-state layout with no data of its own (its type is Void), so nothing here changes
 * after the layout is inflated.
 */
package com.cloud.habit.app.view.chat;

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
    public int getLayoutId() {
        return R.layout.widget_blankview_empty;
    }

    /**
     * Left empty because the layout is static and there is no data to bind.
     */
    @Override
    public void refresh() {

    }
}
