/*
 * Turns share-outcome codes into toasts on ShareActivity. Even codes 0 to 8 report success for
 * WeChat friends, WeChat Moments, Sina Weibo, QQ and Qzone, and also finish the activity. The odd
 * code after each reports that service's failure and keeps the page open. Code 12 reports a
 * cancel, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.app.activity.habit.ShareActivity;

/**
 * Built without a Looper argument, the handler binds to the Looper of the thread that constructs
 * it.
 */
public final class ShareResultHandler extends Handler {

    final ShareActivity activity;

    public ShareResultHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // For example, ShareQzoneListener sends 8 on completion, which toasts the Qzone success
        // and finishes the activity, while its error code 9 only toasts.
        switch (msg.what) {
            case 0:
                ShareActivity.showToast("分享至微信好友成功");
                activity.finish();
                break;
            case 1:
                ShareActivity.showToast("分享至微信好友失败");
                break;

            case 2:
                ShareActivity.showToast("分享至微信朋友圈成功");
                activity.finish();
                break;
            case 3:
                ShareActivity.showToast("分享至微信朋友圈失败");
                break;

            case 4:
                ShareActivity.showToast("分享至新浪微博成功");
                activity.finish();
                break;
            case 5:
                ShareActivity.showToast("分享至新浪微博失败");
                break;

            case 6:
                ShareActivity.showToast("分享至qq成功");
                activity.finish();
                break;
            case 7:
                ShareActivity.showToast("分享至qq失败");
                break;

            case 8:
                ShareActivity.showToast("分享至qq空间成功");
                activity.finish();
                break;
            case 9:
                ShareActivity.showToast("分享至qq空间失败");
                break;
            case 12:
                ShareActivity.showToast("已取消分享");
                break;
            default:
                break;
        }
    }
}
