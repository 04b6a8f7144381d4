/*
 * Tests the wallet screens against the test server: buying coins with money, exchanging score for
 * coins, and exchanging coins for money. Each change is checked in the store and, for the first
 * two, in the matching log. Each test signs in its own user, sets balances directly in the store
 * under its lock, and opens the screen. It waits for the screen's info to load before clicking. A
 * child screen finishes with RESULT_OK, which is handed back to the parent by hand, or the parent
 * is refreshed with reload.
 */
package com.cloud.habit.app.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;

import habitserver.ApiServer;
import habitserver.Store;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Account;
import unnamed.WalletLogListView;

@RunWith(RobolectricTestRunner.class)
public class CoinScoreTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestServer.get();
	}

	@Test
	public void buyCoinsFromTheCoinCentre() throws Exception {
		Store.User me = TestServer.login(1, "hn-buy");
		// Balances are set before the screen opens, so its first load shows them.
		synchronized (server.store) { me.money = 500; me.score = 30; }
		CoinActivity c = Robolectric.buildActivity(CoinActivity.class).setup().get();
		TestServer.waitFor(() -> c.coinInfo != null);
		assertEquals(30, c.coinInfo.score);
		// Loading the coin info also updates the signed-in account's score.
		assertEquals(30, Account.get().score);
		// the score rolls up on a worker thread, which ends once the roll is handed over
		TestServer.waitFor(() -> ((ThreadPoolExecutor) c.tvscore.executor).getPoolSize() == 0);
		// Once the roll has ended, the text shows the plain score.
		assertEquals("30", c.tvscore.getText().toString());
		// the three earning rules of the login reply
		assertEquals(3, ((LinearLayout) c.findViewById(R.id.llrules)).getChildCount());
		c.findViewById(R.id.btnbuycoin).performClick();
		Intent i = shadowOf(c).getNextStartedActivity();
		BuyCoinActivity b = Robolectric.buildActivity(BuyCoinActivity.class, i).setup().get();
		// Submitting with no amount is refused locally with a prompt, and the screen stays open.
		b.findViewById(R.id.btnsubmit).performClick();
		assertEquals(b.getString(R.string.mycoin_buycoin_plsinput_coin), ShadowToast.getTextOfLatestToast());
		((EditText) b.findViewById(R.id.tvmoney)).setText("3");
		b.findViewById(R.id.btnsubmit).performClick();
		TestServer.waitFor(b::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
		synchronized (server.store) {
			// Buying 3 coins takes 300 of the 500, so one coin costs 100 here.
			assertEquals(200, me.money);
			assertEquals(3, me.coin);
		}
		// The coin screen picks up the purchase only after it receives the buy screen's OK result,
		// given to it here by hand.
		shadowOf(c).receiveResult(i, Activity.RESULT_OK, null);
		TestServer.waitFor(() -> c.coinInfo.coin == 3);
		// the purchase is in the coin tab of the financial log
		c.findViewById(R.id.btncoinlog).performClick();
		FinancialLogActivity f = Robolectric.buildActivity(FinancialLogActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
		WalletLogListView list = (WalletLogListView) ((ViewGroup) f.findViewById(R.id.uvcontainer)).getChildAt(0);
		// The coin log list is the first child of the log container and holds only the one
		// purchase.
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 1);
		assertEquals(3, list.getData().get(0).money);
	}

	@Test
	public void exchangeScoreForCoinsShowsInTheScoreLog() throws Exception {
		Store.User me = TestServer.login(1, "hn-score");
		synchronized (server.store) { me.score = 25; }
		ScoreActivity s = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		TestServer.waitFor(() -> s.scoreInfo != null);
		s.findViewById(R.id.btnexchange).performClick();
		Intent i = shadowOf(s).getNextStartedActivity();
		ExchangeScoreActivity e = Robolectric.buildActivity(ExchangeScoreActivity.class, i).setup().get();
		// more than the user has: the server refuses and the screen stays
		((EditText) e.findViewById(R.id.tvscore)).setText("40");
		e.findViewById(R.id.btnsubmit).performClick();
		TestServer.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(e.isFinishing());
		((EditText) e.findViewById(R.id.tvscore)).setText("25");
		e.findViewById(R.id.btnsubmit).performClick();
		TestServer.waitFor(e::isFinishing);
		synchronized (server.store) {
			// Entering 25 leaves 5 and gives 2 coins: 20 points became coins at 10 each, and the
			// remaining 5 stay.
			assertEquals(5, me.score);
			assertEquals(2, me.coin);
		}
		// the exchange is in the score log
		s.findViewById(R.id.btnscorelog).performClick();
		ScoreLogActivity log = Robolectric.buildActivity(ScoreLogActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
		WalletLogListView list = log.findViewById(R.id.lstdata);
		TestServer.waitFor(() -> list.getData() != null && list.getData().size() == 1);
		// The log records the 20 points spent, not the 25 entered.
		assertEquals(-20, list.getData().get(0).money);
	}

	@Test
	public void exchangeCoinsForMoney() throws Exception {
		Store.User me = TestServer.login(1, "hn-coin");
		CoinActivity c = Robolectric.buildActivity(CoinActivity.class).setup().get();
		TestServer.waitFor(() -> c.coinInfo != null);
		// no coins yet: the exchange page does not open
		c.findViewById(R.id.btnexchangecoin).performClick();
		// With no coins, the click only shows a prompt and starts no screen.
		assertEquals(c.getString(R.string.mycoin_exchange_err), ShadowToast.getTextOfLatestToast());
		synchronized (server.store) { me.coin = 3; }
		// reload fetches the coin info again, so the changed balance is seen before the next
		// click.
		c.reload();
		TestServer.waitFor(() -> c.coinInfo.coin == 3);
		c.findViewById(R.id.btnexchangecoin).performClick();
		ExchangeCoinActivity e = Robolectric.buildActivity(ExchangeCoinActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
		((EditText) e.findViewById(R.id.tvcoin)).setText("2");
		e.findViewById(R.id.btnsubmit).performClick();
		TestServer.waitFor(e::isFinishing);
		synchronized (server.store) {
			assertEquals(1, me.coin);
			// Two of the three coins turn into money, leaving one coin and 200 in money.
			assertEquals(200, me.money);
		}
	}
}
