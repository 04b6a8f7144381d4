/*
 * Click listener that opens ShareActivity with a ShareContent passed under the "entity" extra.
 * That content carries the app name as its title, a fixed invite text and a fixed URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.activity.habit.RecordListActivity;
import com.cloud.habit.app.activity.habit.ShareActivity;

/** 分享点击监听器 **/
public final class RecordListShareListener implements View.OnClickListener {

    final RecordListActivity activity;

    public RecordListShareListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when checkOwner fails; when it passes but no habit is loaded, a toast is
        // shown instead of sharing.
        if (RecordListActivity.checkOwner(activity)) {
            // 检验通过才能分享
            if (RecordListActivity.getHabit(activity) == null) {
                RecordListActivity.showToast("获取习惯详情失败,无法分享");
            } else {
                ShareContent shareContent = new ShareContent();
                shareContent.title = activity.getString(R.string.app_name);
                shareContent.content = "我发现了一个有趣的应用，快来加入吧";
                shareContent.url = "http://www.baidu.com";
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("entity", shareContent);
                activity.startActivity(intent);
            }
        }
    }
}
