/*
 * Handles the reply to a message delete. An accepted reply removes the notice from the list's data
 * and redraws the list; otherwise a toast shows the server's message or a default failure text.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.view.message.ListView;

/**
 * Drops the deleted message from the list once the server took the delete.
 */
public final class MessageDeleteCallback extends ResponseHandler<Void> {
	final ListView listView;
	final Notice notice;

	public MessageDeleteCallback(ListView listView, Notice notice) {
		this.listView = listView;
		this.notice = notice;
	}

	@Override
	public final void onSuccess(Request<Void> request) {
		listView.showContent();
		ApiResult<Void> result = request.getParser();
		if (result.isSuccess()) {
			// Removal goes by the Notice that was passed in when the request was made.
			listView.getData().remove(notice);
			listView.notifyDataSetChanged();
		} else {
			String message = result.getMessage();
			ToastUtil.postToast(TextUtils.isEmpty(message) ? "删除消息失败" : message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure(Request<Void> request) {
		listView.showContent();
		// Failures whose state is -2 get no toast; any other state shows the default text.
		if (request.getState() != -2) {
			ToastUtil.postToast("删除消息失败", Toast.LENGTH_SHORT);
		}
	}
}
