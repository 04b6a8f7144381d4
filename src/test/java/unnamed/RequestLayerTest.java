/*
 * Exercises UserService, HabitListRequest, ImageUploadRequest and RequestFactory against
 * TestServer's server, seeing each outcome through Answer, which records every request that
 * reached onSuccess or onFailure. The login helper signs in through loginByPlatform with a
 * PlatformDb holding a WeChat openid and token, waits for one answer and requires success. The
 * session then sits in Account and UserInfoStore. The tests check that a later call carries the
 * stored token, and that a 1001 code logs out and starts LoginActivity from the owning screen.
 * They also check that refused connections, HTTP errors and unreadable replies all end in
 * onFailure, and that an uploaded image comes back byte for byte.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import cn.sharesdk.framework.PlatformDb;

import com.cloud.habit.TestServer;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.app.activity.LoginActivity;

import habitserver.ApiServer;
import habitserver.Store;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request layer against the replacement server: login, session expiry, failures, upload.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	private ApiServer server;

	@Before
	public void startServer() {
		server = TestServer.get();
	}

	@Test
	public void platformLoginStoresTheSessionAndTheNextCallCarriesItsToken() throws Exception {
		Request<UserInfo> login = login("wx-login");
		// The token the server issued maps, in its store, to the user whose id Account must now
		// hold.
		Store.User user = server.store.tokens.get(login.result.token);
		assertEquals(user.id, Account.get().id);
		assertTrue(Account.get().isLogin());
		assertEquals(login.result.token, UserInfoStore.getUserInfo().token);

		Answer<UserInfo> info = new Answer<>();
		new UserService(null).getUserInfo(info);
		TestServer.waitFor(() -> info.answered(1));
		// the call carries the stored token, so the server answers 0 (an unknown token gets 1001, see below)
		assertEquals("0", info.successes.get(0).getParser().getCode());
		assertEquals(user.nick, info.successes.get(0).result.nick);
	}

	@Test
	public void answerCode1001LogsTheUserOutAndOpensLogin() throws Exception {
		Request<UserInfo> login = login("wx-expired");
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		synchronized (server.store) {
			// Dropping the token from the server's store makes the app's stored session unknown
			// there, so the next call is answered 1001.
			server.store.tokens.remove(login.result.token);
		}

		Answer<UserInfo> info = new Answer<>();
		// The screen passed here is what LoginActivity is started from; the other tests pass null.
		new UserService(host).getUserInfo(info);
		TestServer.waitFor(() -> info.answered(1));

		assertEquals("1001", info.successes.get(0).getParser().getCode());
		assertFalse(Account.get().isLogin());
		assertFalse(UserInfoStore.getUserInfo().isLogin());
		assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// The queue is empty after that one intent, so login was opened exactly once.
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void refusedConnectionAndHttpErrorReachTheFailurePath() throws Exception {
		int closed;
		// Port 0 binds a free loopback port, and closing it at once leaves a port that refuses
		// connections.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = socket.getLocalPort();
		}
		// ApiUrls fields are static and shared, so both are saved here and put back in finally,
		// even when a wait fails.
		String listUrl = ApiUrls.HABIT_FIRST_PAGE_URL, infoUrl = ApiUrls.USER_INFO_URL;
		ApiUrls.HABIT_FIRST_PAGE_URL = "http://127.0.0.1:" + closed + "/api/habit/firstpage";
		// A path the server does not serve answers 404, and the failure message is expected to end
		// with that code.
		ApiUrls.USER_INFO_URL = server.url() + "/missing";
		Answer<ListResult<Habit>> list = new Answer<>();
		Answer<UserInfo> info = new Answer<>();
		// a 200 reply that the handler cannot read
		Answer<UserInfo> unreadable = new Answer<UserInfo>() {
			@Override
			public UserInfo parseResponse(Request<UserInfo> request, String content) {
				throw new IllegalStateException("no user in " + content);
			}
		};
		Request<UserInfo> reply = new Request<>();
		// tag is the user-info URL saved before the override, so this request reaches a real
		// endpoint and gets its 200 reply.
		reply.tag = infoUrl;
		try {
			new HabitListRequest(null).refresh(true, list);
			new UserService(null).getUserInfoById("1", info);
			RequestFactory.getInstance().create(reply, unreadable).execute();
			TestServer.waitFor(() -> list.answered(1) && info.answered(1) && unreadable.answered(1));
		} finally {
			ApiUrls.HABIT_FIRST_PAGE_URL = listUrl;
			ApiUrls.USER_INFO_URL = infoUrl;
		}

		// All three causes, a refused connection, a 404 and a throwing parser, end with state -1.
		assertEquals(-1, list.failures.get(0).getState());
		assertEquals(-1, info.failures.get(0).getState());
		assertTrue(info.failures.get(0).message.endsWith("404"));
		assertEquals(-1, unreadable.failures.get(0).getState());
	}

	@Test
	public void imageUploadGivesAUrlThatServesTheSameBytes() throws Exception {
		login("wx-upload");
		byte[] image = new byte[3000];
		// A fixed seed gives the same 3000 bytes on every run.
		new Random(7).nextBytes(image);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		Files.write(file.toPath(), image);

		Answer<UploadToken> answer = new Answer<>();
		new ImageUploadRequest(null).upload(Uri.fromFile(file), answer);
		TestServer.waitFor(() -> answer.answered(1));

		Request<UploadToken> upload = answer.successes.get(0);
		assertTrue(upload.getParser().isSuccess());
		// The URL is expected under the server's /images path, named after the signed-in user's
		// id.
		assertTrue(upload.result.url.startsWith(server.url() + "/images/picture_android_" + Account.get().id + "_"));
		try (InputStream in = new URL(upload.result.url).openStream()) {
			// Reading the URL back must give exactly the bytes that were written.
			assertArrayEquals(image, in.readAllBytes());
		}
	}

	/**
	 * Signs in as a WeChat user, the way BaseLoginActivity.loginWechat does.
	 */
	private static Request<UserInfo> login(String openid) throws InterruptedException {
		PlatformDb db = new PlatformDb();
		db.putUserId(openid);
		db.putToken("token-" + openid);
		Answer<UserInfo> answer = new Answer<>();
		new UserService(null).loginByPlatform(Account.LOGIN_TYPE_WECHAT, db, answer);
		TestServer.waitFor(() -> answer.answered(1));
		// Fails the calling test at once if the server refused the sign-in.
		assertTrue(answer.successes.get(0).getParser().isSuccess());
		return answer.successes.get(0);
	}

	/**
	 * A caller's handler: keeps what reaches it.
	 */
	static class Answer<T> extends ResponseHandler<T> {
		final List<Request<T>> successes = new ArrayList<>();
		final List<Request<T>> failures = new ArrayList<>();

		@Override
		public void onSuccess(Request<T> request) {
			successes.add(request);
		}

		@Override
		public void onFailure(Request<T> request) {
			failures.add(request);
		}

		boolean answered(int count) {
			// The check is at least count, so answers beyond the one waited for don't turn the
			// condition false.
			return successes.size() + failures.size() >= count;
		}
	}

	/**
	 * A screen that owns requests.
	 */
	public static class Host extends BaseActivity {
	}
}
