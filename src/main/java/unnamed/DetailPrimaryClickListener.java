package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;

/**
 * Primary action button; calls fetchWallet on the message's detail activity.
 */
public final class DetailPrimaryClickListener implements View.OnClickListener {

    final DetailActivity activity;

    public DetailPrimaryClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DetailActivity.fetchWallet(this.activity);
    }
}
