/*
 * Opens the profile screen of the friend shown in a follow-user row, passing the friend's id as
 * the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

final class FollowUserInfoClickListener implements View.OnClickListener{
	final FollowUserBaseView view;
	FollowUserInfoClickListener(FollowUserBaseView view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
        // An empty id or the id "0" has no profile to open, so the tap is ignored.
        if (StringUtils.isEmpty(view.data.id) || view.data.id.contentEquals("0")) {
            return;
        }
        Intent intent = new Intent(view.mContext, UserInfoActivity.class);
        intent.putExtra("id", view.data.id);
        view.mContext.startActivity(intent);
    }
}
