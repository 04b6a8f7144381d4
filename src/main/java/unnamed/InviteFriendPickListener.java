package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the friend of the row as the chosen monitor ("entity", read by CreateActivity under
 * request code 1002).
 */
public final class InviteFriendPickListener implements View.OnClickListener {
	final FriendItemView item;
	public InviteFriendPickListener(FriendItemView item) {
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
		Activity activity = (Activity) item.mContext;
		Intent intent = new Intent();
		intent.putExtra("entity", item.data);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
