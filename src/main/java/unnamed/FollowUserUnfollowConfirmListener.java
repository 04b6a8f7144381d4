/*
 * Runs when the user confirms the unfollow prompt opened by UnfollowClickListener, and reports an
 * unfollow of that row's friend to its listener if one is set.
 */
package unnamed;

import android.view.View;

final class FollowUserUnfollowConfirmListener implements View.OnClickListener{
	final UnfollowClickListener unfollowClick;
	FollowUserUnfollowConfirmListener(UnfollowClickListener unfollowClick){
		this.unfollowClick = unfollowClick;
	}
	@Override
    public final void onClick(View v) {
        if (unfollowClick.view.followListener != null) {
            unfollowClick.view.followListener.onFollowAction(unfollowClick.view.data, FollowOp.unfollow);
        }
    }
}
