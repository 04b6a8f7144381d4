/*
 * Click listener that closes the ScanActivity it was built with by calling finish(); the clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ScanActivity;

/** 关闭页面点击监听器 **/
public final class ScanCloseListener implements View.OnClickListener {

    final ScanActivity activity;

    public ScanCloseListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 关闭页面
        activity.finish();
    }
}
