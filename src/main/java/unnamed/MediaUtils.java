package unnamed;

import android.widget.TextView;

/**
 * Small text helpers for screens.
 */
public final class MediaUtils {

	/** The trimmed text of an input. */
	public static String getText(TextView view) {
		return view.getText().toString().trim();
	}
}
