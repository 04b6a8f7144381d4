/*
 * Row type that adds nothing to HabitListItemView beyond its own class.
 */
package unnamed;

import android.content.Context;

public final class PlainFollowUserView extends HabitListItemView {

	public PlainFollowUserView(Context context) {
		super(context);
	}

}
