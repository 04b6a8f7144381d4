package com.cloud.habit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import habitserver.ApiServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The replacement API server for tests: started once (per Robolectric class loader) on a free port,
 * with habit.server pointed at it. Call get() before anything loads unnamed.ApiUrls, which reads
 * habit.server once.
 */
public final class TestServer {

	private static ApiServer server;

	public static synchronized ApiServer get() {
		if (server == null) {
			try {
				server = ApiServer.start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("habit.server", server.url());
		}
		return server;
	}

	/**
	 * Requests run on worker threads and answer through the (paused) main looper: idles it until
	 * done holds, for 20 s at most.
	 */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within 20 s");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private TestServer() {
	}
}
