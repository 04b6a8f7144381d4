/*
 * Holds the GenderActivity given at construction and, on each click, passes it with a fixed index
 * to the static selectGender. The index is the only difference from the female handler.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.GenderActivity;

/**
 * Male option; calls selectGender with 1 (female uses 0).
 */
public final class GenderMaleClickListener implements View.OnClickListener {

    final GenderActivity activity;

    public GenderMaleClickListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GenderActivity.selectGender(this.activity, 1);
    }
}
