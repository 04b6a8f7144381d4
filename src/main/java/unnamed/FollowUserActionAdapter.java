/*
 * Forwards each follow or unfollow reported by a friend row straight to the follow-user ListView's
 * follow method.
 */
package unnamed;

import com.cloud.habit.app.view.followuser.ListView;

public final class FollowUserActionAdapter implements ListView.OnUserFollowResultListener {

	final com.cloud.habit.app.view.followuser.ListView listView;

	public FollowUserActionAdapter(com.cloud.habit.app.view.followuser.ListView listView){
		this.listView = listView;
	}

	@Override
	public final void onFollowAction(Friend data, FollowOp action) {
		listView.follow(data, action);
	}

}
