package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ShareActivity;

/** QQ空间点击事件监听 **/
public final class ShareQzoneClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareQzoneClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Results come back through ShareQzoneListener as codes 8 and 9.
        ShareActivity.shareToQzone(activity);
    }
}
