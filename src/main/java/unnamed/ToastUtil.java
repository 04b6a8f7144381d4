/*
 * Shows toasts through one shared Toast instance, and posts the work to the main looper when
 * called from another thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cloud.habit.Application;

public final class ToastUtil {
	private static Toast toast;


	public static void showToastRes(int messageId) {
		postToast(Application.getContext().getResources().getString(messageId), Toast.LENGTH_SHORT);
	}

	public static void postToast(String message, int toastTimeLength) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			showToastNow(message, toastTimeLength);
		} else {
			// A new main-looper Handler is made on each call, so showToastNow, and with it the
			// shared toast, runs only on the main thread.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new ToastTask(message, toastTimeLength));
		}
	}

	static void showToastNow(String message, int toastTimeLength) {
		// Reusing the one Toast replaces the text of a toast already shown instead of stacking new
		// ones.
		if (toast == null) {
			toast = Toast.makeText(Application.getContext(), message, toastTimeLength);
		} else {
			toast.setText(message);
			toast.setDuration(toastTimeLength);
		}
		toast.show();
	}
}
