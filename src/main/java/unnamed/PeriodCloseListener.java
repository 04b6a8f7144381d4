/*
 * Click listener that finishes the PeriodActivity passed to its constructor, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.PeriodActivity;

/** 关闭页面监听器 **/
public final class PeriodCloseListener implements View.OnClickListener {

    final PeriodActivity activity;

    public PeriodCloseListener(PeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
