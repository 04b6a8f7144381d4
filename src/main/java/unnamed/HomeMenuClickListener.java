package unnamed;

import android.view.View;

/**
 * A home row menu button: passes the row's habit to the list's primary or secondary action.
 */
final class HomeMenuClickListener implements View.OnClickListener {
	final HomeMenuView menu;
	private final boolean primary;

	HomeMenuClickListener(HomeMenuView menu, boolean primary) {
		this.menu = menu;
		this.primary = primary;
	}

	@Override
	public final void onClick(View v) {
		// Without a listener the tap does nothing.
		if (menu.actionListener == null) return;
		if (primary) {
			// The menu's data is read at click time, so a reused menu acts on its current habit.
			menu.actionListener.onPrimaryAction(menu.data);
		} else {
			menu.actionListener.onSecondaryAction(menu.data);
		}
	}
}
