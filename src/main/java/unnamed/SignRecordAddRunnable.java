package unnamed;

import com.cloud.habit.app.activity.habit.SignActivity;

/**
 * Last finish step: clears the signing flag before opening the record screen.
 */
final class SignRecordAddRunnable implements Runnable {

    final SignFinishRunnable outer;

    SignRecordAddRunnable(SignFinishRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        SignActivity.resetSigning(this.outer.outer.activity);
        SignActivity.openRecordAdd(this.outer.outer.activity);
    }
}
