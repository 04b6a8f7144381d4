/*
 * Variant of the home habit row that hides its status image and opens the habit's record list when
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class HabitStatusItemView extends HomeHabitItemView {
    public HabitStatusItemView(Context context) {
        super(context);
    }

    public final void onDataReady() {
        super.onDataReady();
        setOnClickListener(new HabitStatusClickListener(this));
    }

    public final void refresh() {
        // Hiding comes after the parent refresh, so the image stays hidden whatever visibility
        // that refresh set.
        super.refresh();
        imgstatus.setVisibility(View.GONE);
    }
}
