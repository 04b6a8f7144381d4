/*
 * Adapts a FragmentActivity to ViewFinder, so each lookup by id goes straight to the activity's
 * own findViewById.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.fragment.FragmentActivity;

public final class ActivityViewFinder implements ViewFinder {
    final FragmentActivity activity;

    public ActivityViewFinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View findViewById(int id) {
        return this.activity.findViewById(id);
    }
}
