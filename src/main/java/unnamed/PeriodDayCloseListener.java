/*
 * Click listener that closes the PeriodDayActivity it was built with by calling finish(); the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.PeriodDayActivity;

/** 关闭页面监听器 **/
public final class PeriodDayCloseListener implements View.OnClickListener {

    final PeriodDayActivity activity;

    public PeriodDayCloseListener(PeriodDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
