/*
 * Click listener that returns a fixed period to the caller by putting it under the "period" extra,
 * setting RESULT_OK and finishing PeriodDayActivity, so each selectable value needs its own
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.PeriodDayActivity;

/** 选择天数监听器 **/
public final class PeriodDaySelectListener implements View.OnClickListener {

    final PeriodDayActivity activity;
    private final int period;

    public PeriodDaySelectListener(PeriodDayActivity activity, int period) {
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
