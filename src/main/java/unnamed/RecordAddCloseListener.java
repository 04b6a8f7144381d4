/*
 * Click listener that closes the RecordAddActivity it was built with by calling finish(); the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.RecordAddActivity;

/** 关闭页面点击监听器 **/
public final class RecordAddCloseListener implements View.OnClickListener {

    final RecordAddActivity activity;

    public RecordAddCloseListener(RecordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
