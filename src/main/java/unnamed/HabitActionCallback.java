/*
 * Handles the reply to a home row's to-top or delete request. An accepted reply reloads the list,
 * and any other outcome shows a toast.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.habit.app.view.home.ListView;

/**
 * Result of a home row action (to top or delete): reloads the list, or shows the server's message.
 */
public final class HabitActionCallback extends ResponseHandler<Void> {
	final ListView list;
	/**
	 * Picks the fallback toast text: delete has its own failure text, and every other action gets
	 * a general one.
	 */
	private final MessageOp action;

	public HabitActionCallback(ListView list, MessageOp action) {
		this.list = list;
		this.action = action;
	}

	@Override
	public final void onSuccess(Request<Void> request) {
		list.showContent();
		ApiResult<Void> result = request.getParser();
		if (result.isSuccess()) {
			list.refresh();
		} else {
			String message = result.getMessage();
			// When the server sends an empty message, the toast falls back to the action's own
			// failure text.
			ToastUtil.postToast(TextUtils.isEmpty(message) ? (action == MessageOp.delete ? "删除失败" : "操作失败") : message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public final void onFailure(Request<Void> request) {
		list.showContent();
		ToastUtil.postToast(action == MessageOp.delete ? "删除失败" : "操作失败", Toast.LENGTH_SHORT);
	}
}
