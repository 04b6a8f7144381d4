package com.cloud.habit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.sharesdk.framework.PlatformDb;

import habitserver.ApiServer;
import habitserver.Store;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.Account;
import unnamed.Request;
import unnamed.ResponseHandler;
import unnamed.UserInfo;
import unnamed.UserService;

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
				// Port 0 lets the system pick a free port.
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
		// Polls instead of blocking, because the answers arrive only when the main looper is
		// idled.
		long end = System.currentTimeMillis() + 20000;
		// Idles once before the first check, so answers already posted are delivered.
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within 20 s");
			}
			// The short sleep lets the worker threads post, and idle then runs what they posted.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Logs in through the app's own UserService as this platform's user (WeChat, Sina, QQ) and
	 * returns the server's record of that user.
	 */
	public static Store.User login(int type, String openid) throws InterruptedException {
		PlatformDb db = new PlatformDb();
		db.putUserId(openid);
		// The openid doubles as the token, so each openid is one stable test user.
		db.putToken(openid);
		List<Request<UserInfo>> answers = new ArrayList<>();
		new UserService(null).loginByPlatform(type, db, new ResponseHandler<UserInfo>() {
			@Override
			public void onSuccess(Request<UserInfo> request) {
				answers.add(request);
			}

			@Override
			public void onFailure(Request<UserInfo> request) {
				answers.add(request);
			}
		});
		// Success and failure both end the wait; the login outcome is not checked here.
		waitFor(() -> answers.size() > 0);
		// The store is shared with the server's threads, so it is read under its lock.
		synchronized (server.store) {
			return server.store.user(Account.get().id);
		}
	}

	/** Adds a habit of type 11 to the server and returns it, for the test to fill in. */
	public static Store.Habit habit(Store.User owner, String id, String name) {
		Store.Habit h = new Store.Habit();
		h.id = id;
		h.userid = owner.id;
		h.typeid = "11";
		h.name = name;
		synchronized (server.store) {
			server.store.habits.add(h);
		}
		// The stored object itself is returned, so the caller's later edits change the server's
		// habit.
		return h;
	}

	private TestServer() {
	}
}
