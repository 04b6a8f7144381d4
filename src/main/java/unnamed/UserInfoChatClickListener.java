/*
 * Opens ChatActivity for the user shown on the profile page, passing that user's id as the chatid
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.ChatActivity;
import com.cloud.habit.app.activity.discovery.UserInfoActivity;

public final class UserInfoChatClickListener implements View.OnClickListener  {
	final UserInfoActivity activity;
	
	public UserInfoChatClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// While no user entity is set, for example before the profile loads, a click does nothing.
		if(UserInfoActivity.getUserEntity(activity) != null) { 
			Intent intent = new Intent(activity,ChatActivity.class);
			intent.putExtra("chatid",UserInfoActivity.getUserEntity(activity).id);
			activity.startActivity(intent);
		}
	}
}
