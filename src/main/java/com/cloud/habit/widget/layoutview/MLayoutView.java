/*
 * Base RelativeLayout that builds itself in every constructor: initialize stores the context,
 * inflates getLayoutResId into this view when it is non-zero, injects annotated views, then calls
 * onViewBound and onInitialized. Data is bound later through bindData, each time the view is
 * attached to a window and whenever refresh is called.
 */
package com.cloud.habit.widget.layoutview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.ActivityStack;
import unnamed.ViewInjector;

public abstract class MLayoutView extends RelativeLayout {

	public Context context;

	public MLayoutView(Context context) {
		super(context);
		initialize(context);
	}

	public MLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public MLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}

	public abstract void bindData();

	public void inflateLayout() {
		int resId = getLayoutResId();
		if(resId != 0) {
			LayoutInflater inflater = LayoutInflater.from(context);
			inflater.inflate(resId, this, true);
		}
	}

	public int getLayoutResId() {
		return 0;
	}

	public void injectViews() {
		ViewInjector.inject(this);
	}

	/**
	 * Runs inside the constructors, so in a subclass the overridden hooks run before that
	 * subclass's own field initializers.
	 */
	public void initialize(Context context) {
		this.context = context;
		inflateLayout();
		injectViews();
		onViewBound();
		onInitialized();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		bindData();
	}

	public void startActivity(Class<?> cls) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
	}

	/**
	 * An Activity context is used directly, otherwise the top of ActivityStack; with neither, the
	 * action is dropped.
	 */
	public void runOnUi(Runnable action) {
		Activity activity = null;
		if(context instanceof Activity) {
			activity = (Activity) context;
		} else {
			activity = ActivityStack.getInstance().getTopActivity();
		}
		if(activity != null) {
			activity.runOnUiThread(action);
		}
	}

	public void onViewBound() {
		
	}

	public void onInitialized() {

	}

	public void refresh() {
		bindData();
	}
	
}
