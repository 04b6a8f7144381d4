/*
 * Shows one web page under a title bar, taking the address and heading from the launching intent's
 * "url" and "title" extras. handleIntent stores both extras, and initData then uses them to set
 * the title and load the page, so the extras must be read before initData runs. Key presses reach
 * the web view first, and the web view is destroyed together with the activity.
 */
package com.cloud.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cloud.habit.R;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.WebView;

import unnamed.CloseWebViewListener;
import unnamed.StringUtils;

public class WebViewActivity extends BaseActivity {

    protected TitleBar titleBar;
    protected WebView webView;
    /**
     * Both stay null until handleIntent runs, and getStringExtra returns null for an extra that
     * was not sent.
     */
    private String url;
    private String title;

    @Override
    protected final void findViews() {
        super.findViews();
        this.titleBar = (TitleBar) findViewById(R.id.titlebar);
        this.webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        // The left title-bar button gets a CloseWebViewListener built around this activity.
        this.titleBar.setLeftClickListener(new CloseWebViewListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        this.titleBar.setTitle(this.title);
        // When StringUtils.isEmpty reports the url as empty, nothing is loaded: the title still
        // shows and the web view stays blank.
        if (!StringUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
        }
    }

    @Override
    protected final void handleIntent(final Intent data) {
        super.handleIntent(data);
        // initData reads these two fields, so it relies on this method having run before it.
        this.url = data.getStringExtra("url");
        this.title = data.getStringExtra("title");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is assigned only in findViews, so this check keeps destroy from being called on
        // null if the activity ends before then.
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The custom WebView sees every key first, and when its onKeyDown returns true the key is
        // consumed here and the activity never handles it.
        if (this.webView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
