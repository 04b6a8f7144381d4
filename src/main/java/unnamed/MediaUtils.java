package unnamed;

import android.widget.TextView;

import java.io.File;

/**
 * Small text helpers for screens.
 */
public final class MediaUtils {

	/** The trimmed text of an input. */
	public static String getText(TextView view) {
		return view.getText().toString().trim();
	}

	public static boolean exists(String path) {
		return new File(path).exists();
	}
}
