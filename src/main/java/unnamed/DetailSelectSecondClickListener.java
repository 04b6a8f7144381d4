package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;

/**
 * Second option button; calls markStatus with index 1 (the first option uses 0).
 */
public final class DetailSelectSecondClickListener implements View.OnClickListener {

    final DetailActivity activity;

    public DetailSelectSecondClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DetailActivity.markStatus(this.activity, 1);
    }
}
