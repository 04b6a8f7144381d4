/*
 * Click handler that closes the given web view activity by calling its finish method whenever the
 * bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.activity.WebViewActivity;

public final class CloseWebViewListener implements View.OnClickListener {
    final WebViewActivity activity;

    public CloseWebViewListener(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
