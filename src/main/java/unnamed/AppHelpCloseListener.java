/*
 * Click handler that finishes the HelpActivity passed to its constructor, so the attached view
 * simply closes that screen.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.more.HelpActivity;

public final class AppHelpCloseListener implements View.OnClickListener {

    final HelpActivity activity;

    public AppHelpCloseListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
