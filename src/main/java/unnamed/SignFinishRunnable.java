package unnamed;

import com.cloud.habit.app.activity.habit.SignActivity;

/**
 * First finish step: shows the finished sign, then schedules the record screen 500 ms later.
 */
final class SignFinishRunnable implements Runnable {

    final SignStateRunnable outer;

    SignFinishRunnable(SignStateRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        SignActivity.showSignFinish(this.outer.activity);
        SignActivity.getHandler(this.outer.activity).postDelayed(new SignRecordAddRunnable(this), 500);
    }
}
