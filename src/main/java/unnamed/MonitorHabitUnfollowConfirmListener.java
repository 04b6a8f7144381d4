/*
 * Runs once the delete confirmation is accepted, and reports an unfollow of the menu's habit to
 * the menu's follow listener when one has been set.
 */
package unnamed;

import android.view.View;

final class MonitorHabitUnfollowConfirmListener implements View.OnClickListener{
	final DeleteClickListener deleteClick;
	MonitorHabitUnfollowConfirmListener(DeleteClickListener deleteClick){
		this.deleteClick = deleteClick;
	}
	@Override
    public final void onClick(View v) {
        if (deleteClick.view.followListener != null) {
            deleteClick.view.followListener.onFollowAction(deleteClick.view.data, MessageOp.unfollow);
        }
    }
}
