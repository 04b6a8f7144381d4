package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ShareActivity;

/** QQ点击事件监听 **/
public final class ShareQqClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareQqClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Results come back through ShareQqListener as codes 6 and 7.
        ShareActivity.shareToQq(activity);
    }
}
