/*
 * Click handler that finishes the SignActivity it was built with, closing the screen from the
 * attached view.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.SignActivity;

public final class SignCloseListener implements View.OnClickListener {

    final SignActivity activity;

    public SignCloseListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
