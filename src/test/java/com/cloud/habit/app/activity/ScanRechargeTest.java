package com.cloud.habit.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.habit.ScanActivity;
import com.cloud.habit.app.activity.wallet.RechargeActivity;
import com.cloud.habit4google.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import habitserver.ApiServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.QrCodeUtils;

@RunWith(RobolectricTestRunner.class)
public class ScanRechargeTest {

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.get();
		Account.get().logout();
	}

	@Test
	public void scanningAFriendsCodeMakesUsFriends() throws Exception {
		String friendId = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-friend").id;
		String meId = TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-scanner").id;
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
		assertTrue(scan.decodeBitmap(QrCodeUtils.createQrCode(friendId, 300, 300)));
		TestServer.waitFor(scan::isFinishing);
		assertEquals("成功成为监督人", ShadowToast.getTextOfLatestToast());
		synchronized (server.store) {
			assertTrue(server.store.user(meId).following.contains(friendId));
		}
	}

	@Test
	public void unpaidRechargeRestoresTheScreen() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-recharge");
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		((EditText) recharge.findViewById(R.id.tvmoney)).setText("10");
		recharge.findViewById(R.id.btnsubmit).performClick();
		Intent[] wx = new Intent[1];
		TestServer.waitFor(() -> (wx[0] = shadowOf(recharge.getApplication()).getNextStartedActivity()) != null);
		assertEquals("com.cloud.habit.wxapi.WXPayEntryActivity", wx[0].getComponent().getClassName());
		assertEquals(WXPayEntryActivity.class.getName(), recharge.getPackageManager().resolveActivity(wx[0], 0).activityInfo.targetActivity);
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup().get();
		assertTrue(entry.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(recharge.isFinishing());
	}

	@Test
	public void paidRechargeFinishesWithOk() throws Exception {
		TestServer.login(Account.LOGIN_TYPE_WECHAT, "wx-recharge2");
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		((EditText) recharge.findViewById(R.id.tvmoney)).setText("20");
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
