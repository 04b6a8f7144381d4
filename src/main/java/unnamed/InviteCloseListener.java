/*
 * Click listener that finishes the InviteActivity given at construction and ignores which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.InviteActivity;

/** 关闭页面点击事件监听器 **/
public final class InviteCloseListener implements View.OnClickListener {

    final InviteActivity activity;

    public InviteCloseListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
