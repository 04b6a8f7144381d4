package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.MainActivity;

/**
 * Click on the home guide image shows the next guide image, or hides it after the last.
 */
public final class GuideClickListener implements View.OnClickListener {
	final MainActivity activity;

	public GuideClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		// Each tap moves on by one image. The order and the hiding after the last image are
		// decided in MainActivity.
		MainActivity.refreshGuideImage(activity);
	}
}
