package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ShareActivity;

/** 分享平台点击事件监听 **/
public final class ShareWechatClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareWechatClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Results come back through the handler as codes 0 and 1.
        ShareActivity.shareToWechat(activity);
    }
}
