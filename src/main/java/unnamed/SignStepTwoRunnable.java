package unnamed;

import com.cloud.habit.app.activity.habit.SignActivity;

/**
 * Last finish step: clears the signing flag before opening the record screen.
 */
final class SignStepTwoRunnable implements Runnable {

    final SignStepOneRunnable outer;

    SignStepTwoRunnable(SignStepOneRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        SignActivity.resetSigning(this.outer.outer.activity);
        SignActivity.openRecordAdd(this.outer.outer.activity);
    }
}
