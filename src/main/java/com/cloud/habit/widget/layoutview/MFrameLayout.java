/*
 * FrameLayout base for item views. Construction inflates getLayoutId() into the view, runs
 * ViewInjector, then calls onViewCreated and onDataReady. bind later stores the data, then calls
 * bindData and onDataReady, and setPosition records the index for PositionedItem.
 */
package com.cloud.habit.widget.layoutview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import unnamed.PositionedItem;
import unnamed.ViewInjector;

/**
 * 基础FrameLayout
 */
public abstract class MFrameLayout<T> extends FrameLayout implements PositionedItem<T> {
	protected Context 	mContext;
	protected int     	position = 0;
	protected T 		data;

	public MFrameLayout(Context context) {
		super(context);
		init(context);
	}

	public MFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	protected final void startTargetActivity(Class<?> targetClass) {
		Intent intent = new Intent(mContext, targetClass);
		mContext.startActivity(intent);
	}
	
	private void init(Context context) {
		mContext = context;
		// Called from the constructor before subclass fields are initialised, so overrides should
		// return a constant; 0 skips inflation.
		int layoutResId = getLayoutId();
		if(layoutResId != 0) {
			LayoutInflater.from(mContext).inflate(layoutResId, this, true);
		}
		ViewInjector.inject(this);
		// Both hooks run at construction while data is still null, so overrides must handle null
		// data.
		onViewCreated();
		//刷新或初始化视图
		onDataReady();
	}

	public void onViewCreated() {
		
	}
	
	public void onDataReady() {
		
	}
	
	public abstract void bindData();
	
	public int getLayoutId() {
		return 0;
	}

	@Override
	public final void bind(T data) {
		this.data = data;
		bindData();
		onDataReady();
	}

    public final int getPosition() {
        return position;
    }
	
	@Override
	public void setPosition(int index) {
		this.position = index;
	}

}
