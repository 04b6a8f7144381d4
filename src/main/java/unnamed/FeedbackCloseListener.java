/*
 * Click handler that finishes the FeedbackActivity it was constructed with, so the attached view
 * closes the screen without submitting.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FeedbackActivity;

public final class FeedbackCloseListener implements View.OnClickListener {

    final FeedbackActivity activity;

    public FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
