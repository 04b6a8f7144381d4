package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.UserGuidActivity;

/**
 * Click on the last guide page ends the guide.
 */
public final class GuideEnterClickListener implements View.OnClickListener {
	final UserGuidActivity activity;

	public GuideEnterClickListener(UserGuidActivity userGuidActivity) {
		this.activity = userGuidActivity;
	}

	@Override
	public final void onClick(View view) {
		// The guide ends through the same path as a swipe, so a tap and a swipe end it alike.
		UserGuidActivity.onGuideSwiped(activity);
	}
}
