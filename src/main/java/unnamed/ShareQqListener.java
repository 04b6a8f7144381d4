/*
 * ShareSDK callback for QQ sharing that sends each outcome to ShareActivity's handler as an empty
 * message. It sends 12 for cancel, 6 for success and 7 for error, codes that ShareResultHandler
 * turns into toasts.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.habit.app.activity.habit.ShareActivity;

import java.util.HashMap;

// qq监听
public final class ShareQqListener implements PlatformActionListener {

    final ShareActivity activity;

    public ShareQqListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        // 用户取消qq好友分享
        ShareActivity.getHandler(activity).sendEmptyMessage(12);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // 分享qq好友成功
        ShareActivity.getHandler(activity).sendEmptyMessage(6);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        // 分享qq好友出错
        ShareActivity.getHandler(activity).sendEmptyMessage(7);
        // Errors are also logged with the throwable under ShareActivity's tag.
        LogUtil.error(ShareActivity.getTag(), throwable);
    }
}
