/*
 * Forwards share-SDK outcomes to the ShareActivity's Handler as empty messages: 12 on cancel, 0 on
 * completion and 1 on error. The activity therefore reacts on that Handler's looper thread. Errors
 * are also logged under the activity's tag, after the message is sent.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.habit.app.activity.habit.ShareActivity;

import java.util.HashMap;

public final class ShareListener implements PlatformActionListener {

    final ShareActivity activity;

    public ShareListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        ShareActivity.getHandler(this.activity).sendEmptyMessage(12);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        ShareActivity.getHandler(this.activity).sendEmptyMessage(0);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        ShareActivity.getHandler(this.activity).sendEmptyMessage(1);
        LogUtil.error(ShareActivity.getTag(), throwable);
    }
}
