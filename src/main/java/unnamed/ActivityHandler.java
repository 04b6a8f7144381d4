/*
 * Handles messages posted for a FragmentActivity: code 1 completes a stop only if the activity is
 * still stopped, code 2 dispatches resume to its fragment manager and then runs its queued
 * actions, and any other code goes to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.fragment.FragmentActivity;

public final class ActivityHandler extends Handler {
    final FragmentActivity activity;

    public ActivityHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.mStopped) {
                    activity.doReallyStop(false);
                    return;
                }
                return;
            case 2:
                activity.fragmentManager.dispatchResume();
                activity.fragmentManager.execPendingActions();
                return;
            default:
                super.handleMessage(msg);
                return;
        }
    }
}
