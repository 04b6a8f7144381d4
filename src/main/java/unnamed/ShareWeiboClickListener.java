package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ShareActivity;

/** 微博点击事件监听 **/
public final class ShareWeiboClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareWeiboClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Results come back through ShareSinaWeiboListener as codes 4 and 5.
        ShareActivity.shareToWeibo(activity);
    }
}
