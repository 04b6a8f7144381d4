/*
 * Runnable that acts on the SignActivity's current sign state. State 0 restarts the sign
 * animation. State 1 posts a SignFinishRunnable on the activity's handler after 10 ms. State 2
 * resets signing and shows the sign_uncheck image. Any other value does nothing.
 */
package unnamed;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.SignActivity;

public final class SignStateRunnable implements Runnable {

    final SignActivity activity;

    public SignStateRunnable(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (SignActivity.getSignState(this.activity) == 0) {
            SignActivity.restartSignAnimation(this.activity);
            return;
        }

        if (SignActivity.getSignState(this.activity) == 1) {
            SignActivity.getHandler(this.activity).postDelayed(new SignFinishRunnable(this), 10);
            return;
        }

        if (SignActivity.getSignState(this.activity) == 2) {
            SignActivity.resetSigning(this.activity);
            SignActivity.getSignImage(this.activity).setImageResource(R.drawable.sign_uncheck);
            return;
        }
    }
}
