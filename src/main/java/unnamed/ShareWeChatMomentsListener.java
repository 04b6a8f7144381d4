/*
 * ShareSDK callback for WeChat Moments sharing that forwards each outcome as an empty message to
 * ShareActivity's handler. It sends 12 for cancel, 2 for success and 3 for error, codes
 * ShareResultHandler handles.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.habit.app.activity.habit.ShareActivity;

import java.util.HashMap;

// 微信朋友圈监听
public final class ShareWeChatMomentsListener implements PlatformActionListener {

    final ShareActivity activity;

    public ShareWeChatMomentsListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        // 用户取消微信朋友圈分享
        ShareActivity.getHandler(activity).sendEmptyMessage(12);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // 分享微信朋友圈成功
        ShareActivity.getHandler(activity).sendEmptyMessage(2);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        // 分享微信朋友圈出错
        ShareActivity.getHandler(activity).sendEmptyMessage(3);
        // Errors are also logged with the throwable under ShareActivity's tag.
        LogUtil.error(ShareActivity.getTag(), throwable);
    }
}
