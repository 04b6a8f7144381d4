package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;

/**
 * Confirm button of the delete dialog; calls deleteMessage on the detail activity.
 */
final class DeleteConfirmListener implements View.OnClickListener {

    final DeleteMessageClickListener outer;

    DeleteConfirmListener(DeleteMessageClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        DetailActivity.deleteMessage(this.outer.activity);
    }
}
