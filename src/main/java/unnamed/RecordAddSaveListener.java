/*
 * Click listener that starts saving by calling RecordAddActivity.submitRecord for the activity it
 * holds; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.RecordAddActivity;

/** 保存记录点击监听器 **/
public final class RecordAddSaveListener implements View.OnClickListener {

    final RecordAddActivity activity;

    public RecordAddSaveListener(RecordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RecordAddActivity.submitRecord(activity);
    }
}
