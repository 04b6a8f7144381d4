/*
 * HorizontalScrollView base that records the context and runs ViewInjector at construction without
 * inflating a layout. bind stores the data and calls the subclass's refresh, and setPosition
 * records the index.
 */
package com.cloud.habit.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.PositionedItem;
import unnamed.ViewInjector;

public abstract class MHorizontalScrollView<T> extends HorizontalScrollView implements PositionedItem<T> {
	protected Context mContext;
	protected int     position = 0;
	protected T data;

	public MHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		mContext = context;
		ViewInjector.inject(this);
	}

	abstract protected void refresh();

	@Override
	public void bind(T data) {
		this.data = data;
		refresh();
	}

	@Override
	public final void setPosition(int index) {
		position = index;
	}
}
