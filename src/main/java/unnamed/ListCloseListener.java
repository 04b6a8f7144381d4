/*
 * Click handler that finishes the ListActivity it was built with, closing that screen from the
 * attached view.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.ListActivity;

public final class ListCloseListener implements View.OnClickListener {

    final ListActivity activity;

    public ListCloseListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
