/*
 * ScrollView base that keeps the context and runs ViewInjector; it offers only the XML constructor
 * and no data binding.
 */
package com.cloud.habit.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ViewInjector;

public abstract class MScrollView<T> extends ScrollView {
	protected Context mContext;

	public MScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		ViewInjector.inject(this);
	}
	
}
