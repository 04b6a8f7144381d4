/*
 * Sends the typed text to the input view's listener and clears the field; empty text only shows a
 * short toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cloud.habit.app.view.chat.InputView;

public final class SendMessageClickListener implements View.OnClickListener {
	final InputView inputView;

	public SendMessageClickListener(InputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View paramView) {
		String content = InputView.getContentEdit(inputView).getText().toString();

		if (TextUtils.isEmpty(content)) {
			ToastUtil.postToast("发送内容不能为空", Toast.LENGTH_SHORT);
		} else {
			if (InputView.getListener(inputView) != null) {
				InputView.getListener(inputView).onTextSent(content);
			}

			// The field is cleared even when no listener is set, so the text is then lost.
			InputView.getContentEdit(inputView).setText("");
		}

	}
}
