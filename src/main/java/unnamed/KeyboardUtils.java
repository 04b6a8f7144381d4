package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cloud.habit.Application;

/**
 * Platform-version checks, soft keyboard hiding and bringing the app back to the front.
 */
public final class KeyboardUtils {

	public static boolean hasFroyo() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isOverScrollSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/** Hides the soft keyboard of the activity's focused view, if any. */
	public static void hideKeyboard(Context context) {
		if (context instanceof Activity) {
			hideSoftInput((Activity) context);
		}
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Brings the topmost open screen back to the front, as tapping the launcher icon would. */
	public static void bringToFront() {
		Activity top = ActivityStack.getInstance().getTopActivity();
		if (top != null) {
			Intent intent = new Intent(top, top.getClass());
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
			Application.getInstance().startActivity(intent);
		}
	}
}
