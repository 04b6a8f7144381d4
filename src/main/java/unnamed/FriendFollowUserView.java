/*
 * Friend-list variant of the follow row: a friend status shows only the unfollow button with the
 * mutual-follow text, while any other status shows only the follow button.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class FriendFollowUserView extends FollowUserBaseView {

	public FriendFollowUserView(Context context) {
		super(context);
	}
	
	@Override
	public final void showInviteButton(){
		if(Friend.FriendStatus.fromValue(data.status) == Friend.FriendStatus.friend){
			btnfollow.setVisibility(View.GONE);
			btnunfollow.setText("互相关注");
			btnunfollow.setVisibility(View.VISIBLE);
		}else{
			btnfollow.setText("添加关注");
			btnfollow.setVisibility(View.VISIBLE);
			btnunfollow.setVisibility(View.GONE);
		}
	}

}
