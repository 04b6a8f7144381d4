/*
 * Click handler that finishes the DetailActivity it was built with, closing that screen from any
 * view it is attached to.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;

public final class DetailCloseListener implements View.OnClickListener {

    final DetailActivity activity;

    public DetailCloseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
