/*
 * Click listener that closes the FollowUserActivity it was built with by calling finish(); the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.FollowUserActivity;

/** 关闭页面监听器 **/
public final class FollowUserCloseListener implements View.OnClickListener {

    final FollowUserActivity activity;

    public FollowUserCloseListener(FollowUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
