package unnamed;

import android.view.View;

/**
 * Hands the message of the menu's row to the list's item listener.
 */
public final class MessageMenuDeleteListener implements View.OnClickListener {
	final MessageMenuView menuView;

	public MessageMenuDeleteListener(MessageMenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void onClick(View view) {
		if (menuView.itemListener != null) {
			menuView.itemListener.onItemAction(menuView.data);
		}
	}
}
