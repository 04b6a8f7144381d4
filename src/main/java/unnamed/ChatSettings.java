package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

/**
 * Chat screen settings and window helpers.
 */
public final class ChatSettings {

	/** Burn after reading: messages sent while it is on are marked to be read once. */
	public static boolean isDarMode() {
		// Off until set; stored in preferences under "darmode".
		return PreferenceUtils.getBoolean("darmode", false);
	}

	public static void setDarMode(boolean on) {
		PreferenceUtils.putBoolean("darmode", on);
	}

	/** The soft keyboard's height as last measured, 0 before that. */
	public static int getKeyboardHeight() {
		// 0 means not measured yet, so callers need their own fallback height.
		return PreferenceUtils.getInt("keyboardheight", 0);
	}

	public static void setKeyboardHeight(int height) {
		PreferenceUtils.putInt("keyboardheight", height);
	}

	/**
	 * Android 8.0 refuses a fixed orientation on a translucent window, so such a screen must drop it.
	 */
	public static boolean needsOrientationFix(Activity activity) {
		// Reads windowIsTranslucent from the activity's theme.
		TypedArray a = activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
		boolean translucent = a.getBoolean(0, false);
		// The TypedArray must be recycled once read.
		a.recycle();
		return translucent;
	}

	/** Clears the screen's requested orientation before the window is created. */
	public static void fixOrientation(Activity activity) {
		try {
			// mActivityInfo is a non-public field of Activity; if reflection fails, this is only
			// logged.
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		} catch (Exception e) {
			LogUtil.error("ChatSettings", e);
		}
	}

	/** Focuses the input and opens the soft keyboard on it. */
	public static void focusWithSoftInput(Activity activity, EditText input) {
		// Focus comes first, so the keyboard opens on this field.
		input.requestFocus();
		((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
