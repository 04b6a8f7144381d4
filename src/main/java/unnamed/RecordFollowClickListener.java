/*
 * Opens the profile of the friend shown in a RecordFollowItemView, sending the friend's id as the
 * "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

final class RecordFollowClickListener implements View.OnClickListener{
	final RecordFollowItemView view;
	RecordFollowClickListener(RecordFollowItemView view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
        // An empty id or the id "0" is ignored, so such a row does nothing on tap.
        if (StringUtils.isEmpty(view.data.id) || view.data.id.contentEquals("0")) {
            return;
        }
        Intent intent = new Intent(view.mContext, UserInfoActivity.class);
        intent.putExtra("id", view.data.id);
        view.mContext.startActivity(intent);
    }
}
