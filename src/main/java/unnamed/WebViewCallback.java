/*
 * Drives a WebView wrapper's loading, content and error views through a pending flag:
 * onPageStarted shows loading and sets it, the two error callbacks clear it, and onPageFinished
 * shows content if it is still set, else the error view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.cloud.habit.app.view.WebView;

public final class WebViewCallback extends WebViewClient {
    final WebView webView;

    public WebViewCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(android.webkit.WebView view, String url) {
        // e.g. started, then an SSL error, then finished leaves the flag false, so the error view
        // shows even though a page finished.
        if (WebView.isPending(webView)) {
            webView.showContent();
            return;
        }

        webView.showError();
    }

    @Override
    public final void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        webView.showLoading();
        WebView.setPending(webView, true);
    }

    @Override
    public final void onReceivedError(android.webkit.WebView view, int errorCode,
                                      String description, String failingUrl) {
        WebView.setPending(webView, false);
    }

    @Override
    public final void onReceivedSslError(android.webkit.WebView view,
                                         SslErrorHandler handler, SslError error) {
        // The error view is shown and the load is cancelled, never proceeded.
        WebView.setPending(webView, false);
        handler.cancel();
    }
}
