package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers; times are Unix seconds.
 */
public final class StringUtils {

	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}

	public static String formatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000));
	}

	public static String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time * 1000));
	}

	public static String concat(StringBuilder builder, String... parts) {
		for (String part : parts) {
			builder.append(part);
		}
		return builder.toString();
	}
}
