/*
 * Opens the profile of the habit's author when the hot-habit avatar is tapped, passing data.userid
 * as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener{
	final HotHabitView view;
	UserInfoClickListener(HotHabitView view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
        // An empty userid or the userid "0" is ignored, so the tap does nothing.
        if (StringUtils.isEmpty(view.data.userid) || view.data.userid.contentEquals("0")) {
            return;
        }
        Intent intent = new Intent(view.mContext, UserInfoActivity.class);
        intent.putExtra("id", view.data.userid);
        view.mContext.startActivity(intent);
    }
}
