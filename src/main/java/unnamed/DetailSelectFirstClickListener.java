package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;

/**
 * First option button; calls markStatus with index 0 (the second option uses 1).
 */
public final class DetailSelectFirstClickListener implements View.OnClickListener {

    final DetailActivity activity;

    public DetailSelectFirstClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DetailActivity.markStatus(this.activity, 0);
    }
}
