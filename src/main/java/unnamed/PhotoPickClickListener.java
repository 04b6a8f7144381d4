/*
 * Opens PhotoChooserActivity for a result under request code 1001, with the "action" and "album"
 * extras both 1; the view's context must be an Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.app.view.chat.InputView;

public final class PhotoPickClickListener implements View.OnClickListener {
	final InputView inputView;

	public PhotoPickClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View paramView) {
		// Focus leaves the text field before the chooser opens.
		InputView.getPictureButton(inputView).requestFocus();
		Intent localIntent = new Intent(
				InputView.getViewContext(inputView),
				PhotoChooserActivity.class);
		localIntent.putExtra("action", 1);
		localIntent.putExtra("album", 1);
		((Activity) InputView.getViewContext(inputView)).startActivityForResult(
				localIntent, 1001);
	}
}
