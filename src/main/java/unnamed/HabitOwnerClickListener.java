/*
 * Opens the user profile of the habit owner shown in a HabitListItemView, passing the owner's
 * userid under the key "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.discovery.UserInfoActivity;

final class HabitOwnerClickListener implements View.OnClickListener {
    final HabitListItemView owner;
    HabitOwnerClickListener(HabitListItemView itemView) {
        owner = itemView;
    }
    public final void onClick(View view) {
        // An empty userid or the exact value "0" starts no activity, so such rows ignore the tap.
        if (!StringUtils.isEmpty(owner.data.userid) && !owner.data.userid.contentEquals("0")) {
            Intent intent = new Intent(owner.mContext, UserInfoActivity.class);
            intent.putExtra("id", owner.data.userid);
            owner.mContext.startActivity(intent);
        }
    }
}
