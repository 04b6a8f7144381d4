/*
 * Click handler that passes the FeedbackActivity it holds to the static submitFeedback method each
 * time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.FeedbackActivity;

public final class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FeedbackActivity.submitFeedback(this.activity);
    }
}
