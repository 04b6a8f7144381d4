/*
 * An okio Timeout whose setters return this without storing anything and whose throwIfReached
 * never throws, so it never enforces a deadline or a timeout.
 */
package unnamed;

import java.io.IOException;
import okio.Timeout;
import java.util.concurrent.TimeUnit;

final class NoOpTimeout extends Timeout {
	@Override
	public final Timeout timeout(long timeout, TimeUnit unit) {
		return this;
	}
	
	@Override
	public final void throwIfReached() throws IOException {
	}
	
	@Override
	public final Timeout deadlineNanoTime(long timeout) {
		return this;
	}
}
