/*
 * When the watched view gains focus, the face panel closes, its button shows the face icon again
 * and focus moves to the text field; losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.view.chat.InputView;

public final class FaceFocusListener implements View.OnFocusChangeListener {
	final InputView inputView;

	public FaceFocusListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			InputView.getFaceButton(inputView).setImageResource(
					R.drawable.chat_input_face);
			InputView.getFacePanel(inputView).setVisibility(View.GONE);
			InputView.getContentEdit(inputView).requestFocus();
		}
	}
}
