package unnamed;

import android.content.Context;

/**
 * Texts for error messages.
 */
public final class ErrorTextUtil {

	/** The app's label, as the launcher shows it. */
	public static String getAppName(Context context) {
		// loadLabel returns a CharSequence, and toString drops any styling it carries.
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
