/*
 * ScrollView subclass with only the XML-inflation constructor and no behaviour of its own.
 */
package com.cloud.habit.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The implement of the ScrollView
 */
public class MScrollView extends ScrollView {

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
