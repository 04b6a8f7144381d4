/*
 * Click listener that finishes the RecordListActivity given at construction, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.RecordListActivity;

/** 关闭页面监听器 **/
public final class RecordListCloseListener implements View.OnClickListener {

    final RecordListActivity activity;

    public RecordListCloseListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
