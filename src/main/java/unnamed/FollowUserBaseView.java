/*
 * Friend row that can follow or unfollow the shown user: tapping the row or the avatar opens the
 * profile, the follow button reports a follow, and the unfollow button asks for confirmation
 * first. Requests go out through followListener, which stays null until setFollowListener is
 * called, so the buttons do nothing before then.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cloud.habit.app.view.followuser.ListView;

public class FollowUserBaseView extends FriendItemView {

	protected ListView.OnUserFollowResultListener followListener;

	public FollowUserBaseView(Context context) {
		super(context);
	}

	@Override
	public final void onDataReady() {
		super.onDataReady();
		OnClickListener followUserInfoClick = new FollowUserInfoClickListener(this);
		imgicon.setOnClickListener(followUserInfoClick);
		this.setOnClickListener(followUserInfoClick);
		btnfollow.setOnClickListener(new FollowUserFollowClickListener(this));
		btnunfollow.setOnClickListener(new UnfollowClickListener(this));
	}

	public final void setFollowListener(ListView.OnUserFollowResultListener action) {
		this.followListener = action;
	}
	
	@Override
	public void showInviteButton(){
		btnfollow.setText("添加关注");
		btnfollow.setVisibility(View.GONE);
		btnunfollow.setVisibility(View.VISIBLE);
		// A friend status puts the mutual-follow text on the unfollow button; any other status
		// shows the plain unfollow text.
		if(Friend.FriendStatus.fromValue(data.status) == Friend.FriendStatus.friend){
			btnunfollow.setText("互相关注");
		}else{
			btnunfollow.setText("取消关注");
		}
	}

}
