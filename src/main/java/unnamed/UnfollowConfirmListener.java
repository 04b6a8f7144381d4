/*
 * Called when the unfollow prompt opened by FollowClickListener is confirmed; it reports an
 * unfollow of the hot-habit row's Habit if the row has a follow listener.
 */
package unnamed;

import android.view.View;

final class UnfollowConfirmListener implements View.OnClickListener{
	final FollowClickListener followClick;
	UnfollowConfirmListener(FollowClickListener followClick){
		this.followClick = followClick;
	}
	@Override
    public final void onClick(View v) {
        if (followClick.view.followListener != null) {
            followClick.view.followListener.onFollowAction(followClick.view.data, MessageOp.unfollow);
        }
    }
}
