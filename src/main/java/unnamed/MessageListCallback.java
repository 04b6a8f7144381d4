package unnamed;

import com.cloud.habit.app.view.message.ListView;

/**
 * A message's menu action deletes it from the list.
 */
public final class MessageListCallback implements ListView.ItemListener {
	final ListView listView;

	public MessageListCallback(ListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onItemAction(Notice data) {
		listView.closeMenu();
		listView.deleteMessage(data);
	}
}
