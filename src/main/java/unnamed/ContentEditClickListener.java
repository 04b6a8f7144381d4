package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.view.chat.InputView;

/**
 * A tap on the text field closes the face panel, restores the face icon and focuses the field.
 */
public final class ContentEditClickListener implements View.OnClickListener {
	final InputView inputView;

	public ContentEditClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View paramView) {
		// The icon goes back to the face icon because the face panel is being closed.
		InputView.getFaceButton(inputView).setImageResource(
				R.drawable.chat_input_face);
		InputView.getFacePanel(inputView).setVisibility(View.GONE);
		InputView.getContentEdit(inputView).requestFocus();
	}
}
