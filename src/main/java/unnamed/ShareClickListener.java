/*
 * Builds share content that invites others to the app and opens the share activity with it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.ShareActivity;

final class ShareClickListener implements View.OnClickListener {
    final MainUserView owner;

    ShareClickListener(MainUserView userView) {
        owner = userView;
    }

    public final void onClick(View view) {
        ShareContent content = new ShareContent();
        // The title comes from the app name resource, while the invite text and link are fixed in
        // code.
        content.title = owner.getResources().getString(R.string.app_name);
        content.content = "我发现了一个有趣的应用，快来加入吧";
        content.url = "http://www.baidu.com";


        Intent intent = new Intent(owner.mContext, ShareActivity.class);
        // The whole ShareContent object is passed under "entity" for the share screen to read.
        intent.putExtra("entity", content);
        owner.mContext.startActivity(intent);
    }
}
