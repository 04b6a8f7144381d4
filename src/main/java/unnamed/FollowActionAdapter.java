/*
 * Passes a row's follow request to the discovery ListView: each follow or unfollow reported for a
 * Habit goes straight to its follow method.
 */
package unnamed;

import com.cloud.habit.app.view.discovery.ListView;

public final class FollowActionAdapter implements ListView.OnFollowResultListener {

	final com.cloud.habit.app.view.discovery.ListView listView;

	public FollowActionAdapter(com.cloud.habit.app.view.discovery.ListView listView){
		this.listView = listView;
	}

	@Override
	public final void onFollowAction(Habit data, MessageOp action) {
		listView.follow(data, action);
	}

}
