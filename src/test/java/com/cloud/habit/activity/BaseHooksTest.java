/*
 * Checks the base screen's entry guards under Robolectric: a login-gated screen opened while
 * signed out, and a pop-up started without the extras it needs.
 */
package com.cloud.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cloud.habit.app.activity.LoginActivity;
import com.cloud.habit.app.activity.habit.AcceptActivity;
import com.cloud.habit.app.activity.wallet.BuyCoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Account;

@RunWith(RobolectricTestRunner.class)
public class BaseHooksTest {
	@Test
	public void loginGatedScreenSignedOutOpensLogin() {
		// Signing out first ensures the gated path is taken.
		Account.get().logout();
		BuyCoinActivity a = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
		assertTrue(a.isFinishing());
		// The redirect shows up as the next activity started by BuyCoinActivity, which finishes
		// itself at the same time.
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void popUpWithoutItsDataCloses() {
		// initData would read the missing challenge: the intent hook stops before it
		AcceptActivity a = Robolectric.buildActivity(AcceptActivity.class).setup().get();
		assertTrue(a.isFinishing());
	}
}
