/*
 * Its click only finishes the GenderActivity it holds; this handler itself passes no value back to
 * any caller.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.GenderActivity;

public final class GenderDoneListener implements View.OnClickListener {

    final GenderActivity activity;

    public GenderDoneListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
