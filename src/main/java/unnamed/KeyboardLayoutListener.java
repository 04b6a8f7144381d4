package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the soft keyboard once: when the visible part of the window shrinks by more than a
 * quarter of its height, that difference is stored as the keyboard's height and the listener goes.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final View rootView;

	public KeyboardLayoutListener(Activity activity, View rootView) {
		this.rootView = rootView;
	}

	@Override
	public final void onGlobalLayout() {
		Rect visible = new Rect();
		rootView.getWindowVisibleDisplayFrame(visible);
		int height = rootView.getHeight() - visible.bottom;
		if (height > rootView.getHeight() / 4) {
			ChatSettings.setKeyboardHeight(height);
			rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
