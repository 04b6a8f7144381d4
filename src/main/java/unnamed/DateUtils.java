package unnamed;

import java.util.Calendar;

/**
 * Date helpers on Unix times in seconds.
 */
public final class DateUtils {

	/** The start of the local day that holds the given time, in seconds. */
	public static long toDayStart(long seconds) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(seconds * 1000L);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Uses the default time zone. For example, 90000 s in UTC gives 86400, the midnight one
		// day in.
		return calendar.getTimeInMillis() / 1000L;
	}
}
