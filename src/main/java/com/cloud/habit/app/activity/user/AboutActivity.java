/*
 * Shows a fixed web page in a WebView wrapper under a title bar. Unlike the injected screens, it
 * looks up its views by id in findViews. initData loads a fixed address into the inner web view.
 * Key presses are offered to the wrapper first, and the inner web view is destroyed when the
 * activity is.
 */
package com.cloud.habit.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.WebView;
import com.cloud.habit.widget.TitleBar;

import unnamed.AboutCloseListener;

public class AboutActivity
extends BaseActivity {
    protected TitleBar titleBar;
    protected WebView webView;

    @Override
    protected final void findViews() {
        super.findViews();
        this.titleBar = (TitleBar)this.findViewById(R.id.titlebar);
        this.webView = (WebView)this.findViewById(R.id.webview);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.titleBar.setLeftClickListener(new AboutCloseListener(this));
    }

    @Override
    protected final void initData() {
        super.initData();
        this.webView.webView.loadUrl("http://www.baidu.com/");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction happening before findViews assigned the wrapper.
        if (this.webView != null) {
            this.webView.webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the wrapper consumes the key, it stops here; otherwise the default activity handling
        // runs.
        if (this.webView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
