/*
 * On click, selects the Cf mode on a CreateActivity: the Cf image gets a true tag and its checked
 * drawable, the Pt and Jl images get null tags and unchecked drawables, and the monitor and money
 * sections become visible.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.CreateActivity;

/** 模式选择点击监听器 **/
public final class CreateCfModeClickListener implements View.OnClickListener {

    final CreateActivity activity;

    public CreateCfModeClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only one of the three images keeps a non-null tag after this listener runs.
        CreateActivity.getImgPt(activity).setTag(null);
        CreateActivity.getImgJl(activity).setTag(null);
        CreateActivity.getImgCf(activity).setTag(true);
        CreateActivity.getImgPt(activity).setImageResource(R.drawable.mode_pt_uncheck);
        CreateActivity.getImgJl(activity).setImageResource(R.drawable.mode_jl_uncheck);
        CreateActivity.getImgCf(activity).setImageResource(R.drawable.mode_cf_check);
        CreateActivity.getLlMonitor(activity).setVisibility(View.VISIBLE);
        CreateActivity.getLlMoney(activity).setVisibility(View.VISIBLE);
    }
}
