/*
 * Covers becoming a friend's monitor by scanning their QR code, and the two outcomes of a
 * recharge. The scan test renders the friend's code with one account, logs in as the scanner, and
 * feeds the camera one preview frame built from that bitmap. The recharge tests submit an amount,
 * catch the pay entry intent that the recharge starts, build that entry activity, and advance the
 * main looper four seconds. They then check whether the recharge screen stayed open or finished
 * with RESULT_OK.
 */
package com.cloud.habit.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.habit.QrcodeActivity;
import com.cloud.habit.app.activity.habit.ScanActivity;
import com.cloud.habit.app.activity.wallet.RechargeActivity;
import com.cloud.habit4google.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import habitserver.ApiServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;

@RunWith(RobolectricTestRunner.class)
public class ScanRechargeTest {

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		Account.get().logout();
	}

	@Test
	public void aCameraFrameOfAFriendsCodeMakesUsTheirMonitor() throws Exception {
		// The friend logs in first so that QrcodeActivity renders the friend's code; the scanner
		// logs in only after the bitmap has been taken.
		String friendId = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-friend").id;
		ImageView code = Robolectric.buildActivity(QrcodeActivity.class).setup().get().findViewById(R.id.imgqrcode);
		Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
		String meId = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-scanner").id;
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
		// A surface change of 480 by 800 is sent to the preview's fake holder, so the scan screen
		// has a surface for its camera preview.
		shadowOf((SurfaceView) scan.findViewById(R.id.uvpreview)).getFakeSurfaceHolder().emitSurfaceChanged(0, 480, 800);
		// a preview frame (NV21: luminance first) with the friend's code in its corner
		Camera.Size size = scan.camera.getParameters().getPreviewSize();
		// An NV21 frame holds width*height luminance bytes followed by half as many chroma bytes;
		// a 640 by 480 preview gives 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Filling with 255 makes the background white, so only the copied code shows dark modules.
		Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < qr.getHeight(); y++) {
			// The code's red channel is copied into the top-left of the luminance plane, one frame
			// row of size.width bytes per bitmap row; this requires the bitmap to fit inside the
			// preview size.
			for (int x = 0; x < qr.getWidth(); x++) frame[y * size.width + x] = (byte) Color.red(qr.getPixel(x, y));
		}
		shadowOf(scan.camera).invokePreviewCallback(frame);
		TestServer.waitFor(scan::isFinishing);
		assertEquals("成功成为监督人", ShadowToast.getTextOfLatestToast());
		synchronized (server.store) {
			// A successful scan makes the scanner follow the friend.
			assertTrue(server.store.user(meId).following.contains(friendId));
		}
	}

	@Test
	public void unpaidRechargeRestoresTheScreen() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-recharge");
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		((EditText) recharge.findViewById(R.id.tvmoney)).setText("10");
		recharge.findViewById(R.id.btnsubmit).performClick();
		// A one-slot array lets the lambda store the intent that it finds.
		Intent[] wx = new Intent[1];
		// The pay request's launch is recorded on the application's shadow, not on the recharge
		// activity's.
		TestServer.waitFor(() -> (wx[0] = shadowOf(recharge.getApplication()).getNextStartedActivity()) != null);
		assertEquals("com.cloud.habit.wxapi.WXPayEntryActivity", wx[0].getComponent().getClassName());
		// The started class name is an activity alias; the package manager resolves it, and its
		// targetActivity names the real entry activity.
		assertEquals(WXPayEntryActivity.class.getName(), recharge.getPackageManager().resolveActivity(wx[0], 0).activityInfo.targetActivity);
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup().get();
		assertTrue(entry.isFinishing());
		// Four seconds of looper time let delayed work after the entry screen closes run; with no
		// paid result queued, the recharge screen stays open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(recharge.isFinishing());
	}

	@Test
	public void paidRechargeFinishesWithOk() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-recharge2");
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		((EditText) recharge.findViewById(R.id.tvmoney)).setText("20");
		// Queues the pay result that this test treats as paid, before the submit that triggers the
		// payment.
		WXAPIFactory.setNextPayResult(0);
		recharge.findViewById(R.id.btnsubmit).performClick();
		Intent[] wx = new Intent[1];
		TestServer.waitFor(() -> (wx[0] = shadowOf(recharge.getApplication()).getNextStartedActivity()) != null);
		Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(recharge.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
	}

}
