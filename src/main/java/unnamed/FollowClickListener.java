/*
 * Toggles the follow state of a hot-habit row: a habit that is not yet followed is followed at
 * once, while an already followed one is unfollowed only after confirmation.
 */
package unnamed;

import android.view.View;

final class FollowClickListener implements View.OnClickListener{
	final HotHabitView view;
	FollowClickListener(HotHabitView view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
        if (view.data.followstatus == 0) {
            if (view.followListener != null) {
                view.followListener.onFollowAction(view.data, MessageOp.follow);
            }
        }else{
        	DialogHelper.showConfirmDialog(view.mContext, "确定取消关注吗?", new UnfollowConfirmListener(this));
        }
    }
}
