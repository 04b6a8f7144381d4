/*
 * Click handler that finishes the NickActivity it was built with, closing that screen from the
 * attached view.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.NickActivity;

public final class NickCloseListener implements View.OnClickListener {

    final NickActivity activity;

    public NickCloseListener(NickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
