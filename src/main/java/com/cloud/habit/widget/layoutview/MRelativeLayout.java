/*
 * RelativeLayout base for item views. Each constructor calls init, which inflates getLayoutId()
 * into the view, runs ViewInjector, then calls onViewCreated and onDataReady. bind stores the data
 * and calls refresh before onDataReady.
 */
package com.cloud.habit.widget.layoutview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.PositionedItem;
import unnamed.ViewInjector;

/**
 * 基础RelativeLayout
 */
public abstract class MRelativeLayout<T> extends RelativeLayout implements PositionedItem<T> {
	public Context mContext;
	protected int position = 0;
	public T data;

	public MRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public MRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void onViewCreated() {

	}

	public void onDataReady() {

	}

	public abstract void refresh();

	public void init(Context context) {
		mContext = context;
		// getLayoutId runs from the constructor before subclass fields are initialised, so
		// overrides should return a constant; 0 skips inflation.
		int layoutResId = getLayoutId();
		if (layoutResId != 0) {
			LayoutInflater.from(mContext).inflate(layoutResId, this, true);
		}
		ViewInjector.inject(this);
		// Both hooks run at construction while data is still null, so overrides must handle null
		// data.
		onViewCreated();
		// 刷新或初始化视图
		onDataReady();
	}

	public int getLayoutId() {
		return 0;
	}

	@Override
	public final void bind(T data) {
		this.data = data;
		refresh();
		onDataReady();
	}

	@Override
	public final void setPosition(int index) {
		position = index;
	}

	protected final void startTargetActivity(Class<?> targetClass) {
		Intent intent = new Intent(mContext, targetClass);
		mContext.startActivity(intent);
	}
}
