/*
 * Click handler that finishes the AboutActivity it was built with, closing that screen from
 * whatever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.AboutActivity;

public final class AboutCloseListener implements View.OnClickListener {

    final AboutActivity activity;

    public AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
