/*
 * Provides a list footer inflated from widget_pulltorefresh_footer that acts as a
 * ProgressIndicator with two states. reset shows the spinner and the loading text. cancel hides
 * both and shows the "load all" text instead. refresh does nothing. The three views are looked up
 * in onViewCreated, so that must run before reset or cancel is called.
 */
package com.cloud.habit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import unnamed.ProgressIndicator;

public class MFooterBar extends MRelativeLayout<Void> implements ProgressIndicator {

    /**
     * These are looked up once in onViewCreated. They stay null until then.
     */
    protected RotateView progressView;
    protected TextView   loadingText;
    protected TextView   loadAllText;

    public MFooterBar(Context context) {
        super(context);
    }

    public MFooterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MFooterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void init(Context context) {
        super.init(context);

        // The footer takes neither focus nor clicks itself.
        setFocusable(false);
        setClickable(false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.widget_pulltorefresh_footer;
    }

    @Override
    public final void onViewCreated() {
        progressView = (RotateView) findViewById(R.id.pull_to_refresh_progress);
        loadingText = (TextView) findViewById(R.id.pull_to_refresh_text);
        loadAllText = (TextView) findViewById(R.id.pull_to_refresh_loadall);
    }

    @Override
    public final void reset() {
        // This is the loading state.
        progressView.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadAllText.setVisibility(View.GONE);
    }

    @Override
    public final void cancel() {
        // This is the finished state, where only the load-all text is visible.
        progressView.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        loadAllText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void refresh() {
    }
}
