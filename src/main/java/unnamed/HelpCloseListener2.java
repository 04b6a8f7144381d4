package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.more.HelpActivity;

/**
 * Close button listener that finishes the help activity.
 */
public final class HelpCloseListener2 implements View.OnClickListener {

    final HelpActivity activity;

    public HelpCloseListener2(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
