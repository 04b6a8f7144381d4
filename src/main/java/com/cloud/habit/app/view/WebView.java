package com.cloud.habit.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.cloud.habit.widget.loading.LoadingLayout;

import unnamed.WebViewCallback;

/**
 * The app's web view inside a loading layout: loading shows while a page loads, and the error
 * panel, which reloads when tapped, when it fails.
 */
public class WebView extends LoadingLayout {
    public com.cloud.habit.widget.WebView webView;
    /** Cleared by a load or SSL error, so the finished page shows the error panel. */
    private boolean pending;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isPending(WebView view) {
        return view.pending;
    }

    public static void setPending(WebView view, boolean pending) {
        view.pending = pending;
    }

    /**
     * Runs from the LoadingLayout constructor, so webView must have no field initialiser.
     */
    @Override
    public View createContentView() {
        // Uses mContext, because this runs before this class's own constructor body.
        webView = new com.cloud.habit.widget.WebView(mContext);
        // This client gets the page events that set and read pending.
        webView.setWebViewClient(new WebViewCallback(this));
        return webView;
    }

    /**
     * The page callbacks drive the panels, so attaching to the window starts no load.
     */
    @Override
    public boolean isAutoLoad() {
        return false;
    }

    @Override
    public void reload() {
        super.reload();
        // super sets up the panels first, then the page itself loads again.
        webView.reload();
    }

    /**
     * Back walks the page history first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is page history; otherwise it goes on so the screen
        // can close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
