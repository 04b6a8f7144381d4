/*
 * Click listener that closes the ShareActivity given at construction by calling finish(); the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ShareActivity;

/** 完成监听器 **/
public final class ShareFinishListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareFinishListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
