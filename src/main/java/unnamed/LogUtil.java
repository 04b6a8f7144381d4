package unnamed;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log helpers; saveToFile keeps crash reports under the app's root folder.
 */
public final class LogUtil {

	public static void i(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void error(String tag, Throwable e) {
		Log.e(tag, String.valueOf(e), e);
	}

	/**
	 * Writes the text to crash/<time>.log under FileUtils.getRootPath().
	 */
	public static void saveToFile(String text) {
		String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".log";
		FileUtils.write(text, "crash" + File.separator + name);
	}
}
