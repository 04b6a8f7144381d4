package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.SignActivity;

/**
 * Opens the habit's sign screen for this home row; the habit id goes in as the "id" extra.
 */
final class HomeHabitClickListener implements View.OnClickListener {
	final HomeHabitItemView owner;

	HomeHabitClickListener(HomeHabitItemView itemView) {
		owner = itemView;
	}

	public final void onClick(View view) {
		// The data is read at tap time. "id" has to be the key SignActivity reads.
		owner.mContext.startActivity(new Intent(owner.mContext, SignActivity.class).putExtra("id", owner.data.id));
	}
}
