package unnamed;

import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.app.view.chat.InputView;

/**
 * Closes the face panel, restores the face icon and focuses the text field.
 */
public final class FaceButtonClickListener implements View.OnClickListener {
	final InputView inputView;

	public FaceButtonClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View paramView) {
		InputView.getFaceButton(inputView).setImageResource(
				R.drawable.chat_input_face);
		InputView.getFacePanel(inputView).setVisibility(View.GONE);
		InputView.getContentEdit(inputView).requestFocus();
	}
}
