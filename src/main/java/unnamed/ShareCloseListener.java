/*
 * Click listener that finishes the ShareActivity passed to its constructor, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ShareActivity;

/** 关闭按钮监听器 **/
public final class ShareCloseListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareCloseListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
