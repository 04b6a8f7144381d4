/*
 * ShareSDK callback for Qzone sharing that forwards each outcome as an empty message to
 * ShareActivity's handler. It sends 12 for cancel, 8 for success and 9 for error, codes that
 * ShareResultHandler maps to toasts.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.habit.app.activity.habit.ShareActivity;

import java.util.HashMap;

// qq空间监听
public final class ShareQzoneListener implements PlatformActionListener {

    final ShareActivity activity;

    public ShareQzoneListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        // 用户取消qq空间分享
        ShareActivity.getHandler(activity).sendEmptyMessage(12);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // 分享qq空间成功
        ShareActivity.getHandler(activity).sendEmptyMessage(8);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        // 分享qq空间出错
        ShareActivity.getHandler(activity).sendEmptyMessage(9);
        // Errors are also logged with the throwable under ShareActivity's tag.
        LogUtil.error(ShareActivity.getTag(), throwable);
    }
}
