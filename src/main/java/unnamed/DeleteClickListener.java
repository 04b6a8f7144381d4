/*
 * Asks for confirmation before unfollowing the menu's habit; MonitorHabitUnfollowConfirmListener
 * sends the unfollow itself once the user confirms.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener{
	final MonitorHabitMenuView view;
	DeleteClickListener(MonitorHabitMenuView view){
		this.view = view;
	}
	
    @Override
    public final void onClick(View v) {
    	DialogHelper.showConfirmDialog(view.mContext, "确定取消关注吗?", new MonitorHabitUnfollowConfirmListener(this));
    }
}
