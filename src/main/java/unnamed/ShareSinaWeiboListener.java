/*
 * ShareSDK callback for Sina Weibo sharing that sends each outcome to ShareActivity's handler as
 * an empty message. It sends 12 for cancel, 4 for success and 5 for error, matching the cases in
 * ShareResultHandler.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cloud.habit.app.activity.habit.ShareActivity;

import java.util.HashMap;

// 新浪微博监听
public final class ShareSinaWeiboListener implements PlatformActionListener {

    final ShareActivity activity;

    public ShareSinaWeiboListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        // 用户取消新浪微博分享
        ShareActivity.getHandler(activity).sendEmptyMessage(12);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        // 分享新浪微博成功
        ShareActivity.getHandler(activity).sendEmptyMessage(4);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        // 分享新浪微博出错
        ShareActivity.getHandler(activity).sendEmptyMessage(5);
        // Errors are also logged with the throwable under ShareActivity's tag.
        LogUtil.error(ShareActivity.getTag(), throwable);
    }
}
