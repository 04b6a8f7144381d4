/*
 * Loading-aware wrapper around the app's WebView widget. bindWebClients exposes this object to
 * page scripts under the name habit, and its page client drives the loading layout. A page start
 * shows the loading view, an error clears pageLoading, and the finish then shows either content or
 * the error view depending on that flag. The chrome client passes load progress to a ProgressView
 * that is built on first use. The back key walks back through the page history before falling back
 * to the default handling.
 */
package com.cloud.habit.app.view.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.loading.LoadingLayout;

public class WebView extends LoadingLayout {

    @ViewInject public com.cloud.habit.widget.WebView uvwebview;
    public ProgressView progressView;
    /**
     * True from onPageStarted until onReceivedError; onPageFinished reads it to choose between the
     * content and error views.
     */
    public boolean pageLoading;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadUrl(String url) {
        uvwebview.loadUrl(url);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_webview;
    }

    /**
     * Page JavaScript can call this as habit.goback(). It closes the hosting screen only when the
     * context is an Activity.
     */
    @JavascriptInterface
    public void goback() {
        if(mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public View createProgressView() {
        // Built once and reused, so onProgressChanged always binds the same view.
        if(progressView == null) {
            progressView = new ProgressView(mContext);
        }
        return progressView;
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the page has history to go back to; otherwise the
        // base handler decides.
        if(keyCode == KeyEvent.KEYCODE_BACK && uvwebview.canGoBack()) {
            uvwebview.goBack();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void reload() {
        // Shows the loading view immediately instead of waiting for onPageStarted.
        showLoading();
        uvwebview.reload();
    }

    @Override
    public void configureWebView() {
        uvwebview.configure(true);
        uvwebview.setBackgroundColor(Color.parseColor("#00000000"));
        uvwebview.setBackgroundResource(R.color.main_bg);
    }

    @Override
    public void bindWebClients() {
        super.bindWebClients();

        uvwebview.addJavascriptInterface(this, "habit");
        // Both clients cast mContext to Activity, so this view must be created with an Activity
        // context.
        uvwebview.setWebViewClient(new com.cloud.habit.widget.WebView.WebClient(uvwebview, (Activity) mContext) {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                showLoading();
                pageLoading = true;
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                pageLoading = false;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if(pageLoading) {
                    showContent();
                }else {
                    showError();
                }
            }
        });

        uvwebview.setWebChromeClient(new com.cloud.habit.widget.WebView.ChromeClient(uvwebview, (Activity) mContext) {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Depends on createProgressView having already set progressView.
                progressView.bind(newProgress);
            }
        });
    }

    public void destroyWebView() {
        uvwebview.destroy();
    }

    public com.cloud.habit.widget.WebView getWebView() {
        return uvwebview;
    }
}
