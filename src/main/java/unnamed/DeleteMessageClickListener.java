/*
 * Click handler that opens a confirmation dialog before deleting. Only the dialog's confirm
 * button, through DeleteConfirmListener, goes on to call deleteMessage.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;

public final class DeleteMessageClickListener implements View.OnClickListener {

    final DetailActivity activity;

    public DeleteMessageClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.showConfirmDialog(this.activity, "确定要删除消息吗?", new DeleteConfirmListener(this));
    }
}
