/*
 * Shows the unfollow confirmation for a follow-user row; FollowUserUnfollowConfirmListener reports
 * the unfollow only after the user confirms.
 */
package unnamed;

import android.view.View;

final class UnfollowClickListener implements View.OnClickListener{
	final FollowUserBaseView view;
	UnfollowClickListener(FollowUserBaseView view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
        DialogHelper.showConfirmDialog(view.mContext, "确定取消关注吗?", new FollowUserUnfollowConfirmListener(this));
    }
}
