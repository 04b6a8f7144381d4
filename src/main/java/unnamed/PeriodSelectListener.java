/*
 * Click listener bound to one period value that hands it back to the caller as the "period" extra
 * with RESULT_OK, then closes PeriodActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.PeriodActivity;

/** 时间段选择监听器 **/
public final class PeriodSelectListener implements View.OnClickListener {

    final PeriodActivity activity;
    private final int period;

    public PeriodSelectListener(PeriodActivity activity, int period) {
        this.activity = activity;
        this.period = period;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("period", period);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
