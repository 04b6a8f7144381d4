package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ShareActivity;

/** 朋友圈点击事件监听 **/
public final class ShareMomentsClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareMomentsClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Results come back through ShareWeChatMomentsListener as codes 2 and 3.
        ShareActivity.shareToMoments(activity);
    }
}
