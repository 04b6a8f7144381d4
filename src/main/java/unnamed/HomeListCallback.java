package unnamed;

import com.cloud.habit.app.view.home.ListView;

/**
 * Home row menu actions: put the habit on top, or delete it.
 */
public final class HomeListCallback implements ListView.ItemActionListener {
	final ListView list;

	public HomeListCallback(ListView list) {
		this.list = list;
	}

	@Override
	public final void onPrimaryAction(Habit data) {
		// The menu is closed before the request, so it is not left open over the reloading list.
		list.closeMenu();
		// Primary means to top, and the result comes back through HabitActionCallback.
		ListView.operateItem(list, data, MessageOp.totop);
	}

	@Override
	public final void onSecondaryAction(Habit data) {
		list.closeMenu();
		// Secondary means delete, which gets its own failure text.
		ListView.operateItem(list, data, MessageOp.delete);
	}
}
