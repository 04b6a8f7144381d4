/*
 * Extends the platform WebView and configures its settings in every constructor. Each load blocks
 * network images unless they have been allowed. The view also stores the url last passed to
 * loadUrl, and getUrl returns that stored value. The nested WebClient and ChromeClient keep the
 * view and its hosting activity for subclasses to use.
 */
package com.cloud.habit.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.webkit.WebSettings;

import java.util.Map;

import unnamed.KeyboardUtils;

public class WebView extends android.webkit.WebView {

    /** 是否允许加载网络图片 */
    protected boolean                         networkImagesAllowed;
    /**
     * The only place this is touched here is destroy, which clears it.
     */
    protected ValueCallback<Uri>              fileChooserCallback;
    /** url */
    protected String                          url;
	/**
	 * Set only by the two loadUrl overloads. loadData leaves the previous value in place.
	 */
	private static final String TAG = WebView.class.getSimpleName();

    public WebView(Context context) {
        super(context);
        initSettings();
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @SuppressLint("NewApi")
    private void initSettings() {
        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);

        getSettings().setUseWideViewPort(false);
        getSettings().setLightTouchEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(true);
        getSettings().supportMultipleWindows();
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportMultipleWindows(true);
        getSettings().setAppCacheEnabled(true);
        // Caps the app cache at 8 × 1024 × 1024 = 8,388,608 bytes, which is 8 MB. The cache is
        // stored in the context's cache directory.
        getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCachePath);
        // The plugin state is set only when KeyboardUtils.hasFroyo returns true.
        if (KeyboardUtils.hasFroyo())
            getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE loads pages from the network and does not read the cache.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        if (KeyboardUtils.isHoneycombOrLater())
            getSettings().setAllowContentAccess(true);

        // Hardware acceleration is turned on for the whole window of the hosting activity. This is
        // skipped when the context is not an Activity.
        if (KeyboardUtils.isHoneycombOrLater() && getContext() instanceof Activity)
            ((Activity) getContext()).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // DOM storage is enabled only on API level 7 or higher.
        if (Build.VERSION.SDK_INT >= 7)
            getSettings().setDomStorageEnabled(true);

        clearFocus();
        clearHistory();
        clearView();

        setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /** 允许加载网络图片 */
    public final void allowNetworkImages() {
        networkImagesAllowed = true;
        // Lifts a block that an earlier load set.
        getSettings().setBlockNetworkImage(false);
    }

    /** Sets whether network images load. */
    public final void configure(boolean networkImagesAllowed) {
        // This only stores the flag, which is checked at the next load. Passing true does not
        // clear a block set by an earlier load; allowNetworkImages does that.
        this.networkImagesAllowed = networkImagesAllowed;
    }

    /** Page client of a web view shown in a screen. */
    public static class WebClient extends WebViewClient {
        protected final WebView webView;
        protected final Activity activity;

        public WebClient(WebView webView, Activity activity) {
            this.webView = webView;
            this.activity = activity;
        }
    }

    /** Chrome client of a web view shown in a screen. */
    public static class ChromeClient extends WebChromeClient {
        protected final WebView webView;
        protected final Activity activity;

        public ChromeClient(WebView webView, Activity activity) {
            this.webView = webView;
            this.activity = activity;
        }
    }

    @Override
    public void destroy() {
        // The chooser callback is dropped and the child views are removed before the platform view
        // is destroyed.
        fileChooserCallback = null;
        super.removeAllViews();
        super.destroy();
    }

    @Override
    public String getUrl() {
        // This is the url given to loadUrl, not the page currently shown. It is null until loadUrl
        // is called.
        return url;
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Network images are blocked on every load until allowNetworkImages is called.
        if (!networkImagesAllowed)
            getSettings().setBlockNetworkImage(true);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!networkImagesAllowed)
            getSettings().setBlockNetworkImage(true);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String _url) {
        // The url is stored before the load, so getUrl reports it at once.
        url = _url;
        if (!networkImagesAllowed)
            getSettings().setBlockNetworkImage(true);
        super.loadUrl(_url);
    }

    @Override
    public void loadUrl(String _url, Map<String, String> additionalHttpHeaders) {
        url = _url;
        if (!networkImagesAllowed)
            getSettings().setBlockNetworkImage(true);
        super.loadUrl(_url, additionalHttpHeaders);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A redraw is requested on every measure pass.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
