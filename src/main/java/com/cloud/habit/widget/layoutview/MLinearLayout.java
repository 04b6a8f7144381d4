/*
 * LinearLayout base for item views. Each constructor calls init, which inflates getLayoutId() into
 * the view, runs ViewInjector, then calls onViewCreated and onDataReady. bind stores the data and
 * calls bindData before onDataReady.
 */
package com.cloud.habit.widget.layoutview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.PositionedItem;
import unnamed.ViewInjector;

public abstract class MLinearLayout<T> extends LinearLayout implements PositionedItem<T> {
	public T data;
	public Context mContext;
	protected int position = 0;

	public MLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public MLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void onViewCreated() {

	}

	public void onDataReady() {

	}

	public abstract void bindData();

	/**
	 * Public and overridable, yet run from every constructor; getLayoutId is called here before
	 * subclass fields are initialised.
	 */
	public void init(Context context) {
		mContext = context;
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
		bindData();
		onDataReady();
	}

	@Override
	public final void setPosition(int index) {
		position = index;
	}

	public final void startTargetActivity(Class<?> targetClass) {
		Intent intent = new Intent(mContext, targetClass);
		mContext.startActivity(intent);
	}
	
}
