/*
 * Hosts the challenge matching page in an in-app WebView, loading the base URL plus
 * UrlParams.build(null). It exposes this activity to page scripts under the name "habit", so the
 * page can ask for a native toast through jsCallToast.
 */
package com.cloud.habit.app.activity.habit;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.view.webview.WebView;
import com.cloud.habit.utils.ViewInject;

import unnamed.UrlParams;

//挑战
public class ChallengeActivity extends BaseActivity {

    //返回
    @ViewInject
    public ImageView btnback;

    @ViewInject
    public WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is torn down after super.onDestroy. The null check covers the case where
        // the view was never bound.
        if (webview != null) {
            webview.destroyWebView();
        }
    }

    @Override
    public void initData() {

        String url = "https://mobile.example/h5/habit/matching";
        StringBuilder surl = new StringBuilder(url);
        surl.append(UrlParams.build(null));
        webview.loadUrl(surl.toString());
    }

    @Override
    public void initListeners() {
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Page scripts reach this activity as window.habit. Only methods marked
        // @JavascriptInterface, here jsCallToast, are callable on newer Android releases.
        webview.getWebView().addJavascriptInterface(this, "habit");
    }


    /**
     * Called from page JavaScript as habit.jsCallToast(message).
     */
    @JavascriptInterface
    public void jsCallToast(String message) {
        showToast(message);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
