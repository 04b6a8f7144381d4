/*
 * A vertical strip holding a progress bar and a percentage label, both looked up from the
 * widget_loadingbar layout in onViewCreated. It binds no data, and reset writes 0% back into the
 * label.
 */
package com.cloud.habit.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MLinearLayout;

import unnamed.VisibilityTarget;

public class LoadingBar extends MLinearLayout<Void> implements VisibilityTarget {

	public LoadingBar(Context context) {
		super(context);
	}

	public LoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    public final void onViewCreated() {
        this.progressBar = (ProgressBar) findViewById(R.id.loadingbar_prg);
        this.textView = (TextView) findViewById(R.id.loadingbar_txt);
    }

    @Override
    public final void onDataReady() {
    }

    @Override
    public final void bindData() {
    }

    @Override
	public final void init(Context context) {
		// Base setup runs first; the strip then neither takes focus nor acts as clickable, and
		// stacks its children top to bottom.
		super.init(context);
        setFocusable(false);
        setClickable(false);
        setOrientation(VERTICAL);
	}

    @Override
    public final int getLayoutId() {
        return R.layout.widget_loadingbar;
    }

    @Override
    public final void reset() {
        // Skipped while the label is still null, that is before onViewCreated has looked it up.
        if (this.textView != null) {
            this.textView.setText("0" + "%");
        }
    }

    protected ProgressBar progressBar;
    protected TextView textView;
}
