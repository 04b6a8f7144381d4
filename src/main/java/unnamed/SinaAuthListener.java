package unnamed;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.habit.activity.BaseLoginActivity;

import java.util.HashMap;

/**
 * Forwards third-party login events to the activity's handler as messages 6, 7 and 8.
 */
public final class SinaAuthListener implements PlatformActionListener {
    final BaseLoginActivity activity;

    public SinaAuthListener(final BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        // 6: cancelled.
        this.activity.mHandler.sendEmptyMessage(6);
    }

    @Override
    public final void onComplete(final Platform platform, final int action, final HashMap<String, Object> hashMap) {
        // 8: completed; the platform travels in msg.obj for the handler to read.
        Message msg = this.activity.mHandler.obtainMessage();
        msg.obj = platform;
        msg.what = 8;
        this.activity.mHandler.sendMessage(msg);
    }

    @Override
    public final void onError(final Platform platform, final int action, final Throwable throwable) {
        LogUtil.error("Auth", throwable);
        // 7: failed; the error is logged first.
        this.activity.mHandler.sendEmptyMessage(7);
    }
}
