/*
 * Every setContentView wraps the given layout in a RelativeLayout that stacks a blank panel, an
 * error panel and a loading overlay over the content, all hidden at first, and then lets
 * BaseActivity run its setup sequence. showLoading, showError and showContent switch which layers
 * are visible and record the result in viewState. The blank and error panels get a
 * LoadingRetryClickListener. onResume reloads a screen that is only wrapped or showing an error
 * when shouldLoadOnResume holds, and with useLoadingView it calls onRetry while the screen is
 * still only wrapped.
 */
package com.cloud.habit.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cloud.habit.widget.loading.BlankView;
import com.cloud.habit.widget.loading.ErrorView;
import com.cloud.habit.widget.loading.LoadingView;

import unnamed.LoadingRetryClickListener;

public abstract class LoadingActivity extends BaseActivity {
    protected View loadingView;
    protected View contentView;
    protected View errorView;
    protected View blankView;
    // 0: not wrapped, 1: wrapped, 2: loading, 4: content, 5: error
    protected int viewState = 0;

    /**
     * Panels a subclass assigned before setContentView are reused instead of built, and a null
     * from createErrorView means no error panel. The order of the addView calls puts the content
     * at the bottom and the loading overlay on top.
     */
    private View wrapContent(View root) {
        RelativeLayout ll = new RelativeLayout(getBaseContext());
        contentView = root;
        ll.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (blankView == null) {
            blankView = new BlankView(this);
        }
        if (blankView != null) {
            ll.addView(blankView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            blankView.setVisibility(View.GONE);
        }

        if (errorView == null) {
            errorView = createErrorView();
        }
        if (errorView != null) {
            ll.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setVisibility(View.GONE);
        }

        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }

        if (loadingView == null) throw new IllegalStateException("you should override getLoadingResId or getLoadingView method");

        ll.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setVisibility(View.GONE);

        viewState = 1;
        return ll;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Runs after wrapContent, because BaseActivity's setup only starts once the wrapped view
        // is set, so the panels already exist here.
        if (blankView != null)
        blankView.setOnClickListener(new LoadingRetryClickListener(this));
        if (errorView != null)
        errorView.setOnClickListener(new LoadingRetryClickListener(this));
    }

    protected boolean shouldLoadOnResume() {
        return isAutoLoad();
    }

    // later screens' name for shouldLoadOnResume
    public boolean isAutoLoad() {
        return false;
    }

    protected View createErrorView() {
        return new ErrorView(this);
    }

    /** A later screen that loads through onRetry, behind the loading view: that load starts once it shows. */
    protected boolean useLoadingView() {
        return false;
    }

    public final void showLoading() {
        // Content stays visible beneath the loading overlay; repeated calls while already loading
        // do nothing.
        if (viewState != 2) {
            if (contentView != null) contentView.setVisibility(View.VISIBLE);
            if (blankView != null) blankView.setVisibility(View.GONE);
            if (errorView != null) errorView.setVisibility(View.GONE);
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
            viewState = 2;
        }
    }

    public final void showError() {
        if (viewState != 5) {
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            if (contentView != null) contentView.setVisibility(View.GONE);
            if (blankView != null) blankView.setVisibility(View.GONE);
            if (errorView != null) errorView.setVisibility(View.VISIBLE);
            viewState = 5;
        }
    }

    /**
     * Unlike the other two, this reapplies visibility every time, even when content is already
     * shown.
     */
    public final void showContent() {
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (blankView != null) blankView.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.GONE);
        if (contentView != null) contentView.setVisibility(View.VISIBLE);
        viewState = 4;
    }

    /**
     * Subclasses override this (or, in later screens, onReload) to fetch data; the base only shows
     * the loading overlay.
     */
    public void reload() {
        onReload();
    }

    public void onReload() {
        showLoading();
    }

    /**
     * Tapping the blank or error panel; the default loads again.
     */
    public void onRetry() {
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (shouldLoadOnResume()) {
            // States 2 (loading) and 4 (content) are left alone, so a screen that has loaded once
            // does not reload on every resume.
            if (viewState == 1 || viewState == 5) {
                reload();
            }
        }
        // viewState leaves 1 as soon as onRetry reaches any show method, for example the default
        // chain onRetry, reload, onReload, showLoading sets 2, so this fires on the first resume
        // only.
        if (useLoadingView() && viewState == 1) onRetry();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so layout params on the layout's root tag are not applied
        // before wrapping.
        View root = LayoutInflater.from(this).inflate(layoutResID, null, false);
        super.setContentView(wrapContent(root));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapContent(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // params apply to the wrapping RelativeLayout, not to the given view, which fills the
        // wrapper.
        super.setContentView(wrapContent(view), params);
    }
}
