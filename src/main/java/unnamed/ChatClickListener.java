/*
 * Opens the chat screen for the author of the habit shown in a HotHabitView, passing that author's
 * user id as the "chatid" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.ChatActivity;

final class ChatClickListener implements View.OnClickListener{
	final HotHabitView view;
	ChatClickListener(HotHabitView view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.mContext, ChatActivity.class);
        intent.putExtra("chatid", view.data.userid);
        view.mContext.startActivity(intent);
    }
}
