/*
 * Toggles between the face panel and the soft keyboard; the button shows the face image while the
 * panel is closed and the keyboard image while it is open.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cloud.habit.R;
import com.cloud.habit.app.view.chat.InputView;

public final class FaceToggleClickListener implements View.OnClickListener {
	final InputView inputView;

	public FaceToggleClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View paramView) {
		if (InputView.getFacePanel(inputView).getVisibility() == View.VISIBLE) {
			InputView.getFaceButton(inputView).setImageResource(
					R.drawable.chat_input_face);
			InputView.getFacePanel(inputView).setVisibility(View.GONE);
			InputView.getContentEdit(inputView).requestFocus();
			Context localContext = InputView.getViewContext(inputView);
			View localView = InputView.getContentEdit(inputView);
			try {
				localView.requestFocus();
				InputMethodManager localInputMethodManager = (InputMethodManager) localContext
						.getApplicationContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard's state; the opening branch hid it, so this
				// normally shows it again. Any failure from the system service is swallowed.
				localInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				return;
			} catch (Exception localException) {
				return;
			}

		}
		InputView.getFaceButton(inputView).setImageResource(
				R.drawable.chat_input_keyboard);
		InputView.getFacePanel(inputView).setVisibility(View.VISIBLE);
		// Hiding the keyboard keeps it and the just-opened panel from being up together.
		KeyboardUtils.hideKeyboard(InputView.getViewContext(inputView));
		return;
	}
}
