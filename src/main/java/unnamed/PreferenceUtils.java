/*
 * Static accessors over the app's default SharedPreferences; reads fall back to the given default,
 * and writes go through commit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cloud.habit.Application;

/**
 * The app's default shared preferences.
 */
public final class PreferenceUtils {

	/**
	 * Looked up from the Application instance on each call, so no preferences object is kept in a
	 * field.
	 */
	private static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return preferences().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		commit(preferences().edit().putBoolean(key, value));
	}

	public static int getInt(String key, int defValue) {
		return preferences().getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		commit(preferences().edit().putInt(key, value));
	}

	/**
	 * Answers null when the key is absent.
	 */
	public static String getString(String key) {
		return preferences().getString(key, null);
	}

	/**
	 * commit writes synchronously on the calling thread, and its success flag is ignored.
	 */
	public static void commit(SharedPreferences.Editor editor) {
		editor.commit();
	}
}
