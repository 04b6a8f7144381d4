/*
 * Holds the GenderActivity given at construction and, on each click, passes it with a fixed index
 * to the static selectGender. The index is the only difference from the male handler.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.GenderActivity;

/**
 * Female option; calls selectGender with 0 (male uses 1).
 */
public final class GenderFemaleClickListener implements View.OnClickListener {

    final GenderActivity activity;

    public GenderFemaleClickListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GenderActivity.selectGender(this.activity, 0);
    }
}
