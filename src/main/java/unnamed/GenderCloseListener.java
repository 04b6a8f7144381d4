/*
 * Click handler that finishes the GenderActivity it was built with, closing the screen from the
 * attached view.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.GenderActivity;

public final class GenderCloseListener implements View.OnClickListener {

    final GenderActivity activity;

    public GenderCloseListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
