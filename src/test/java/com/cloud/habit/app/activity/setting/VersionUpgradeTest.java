/*
 * Walks the new-version prompt through a refused address and then a real download. The prompt
 * shows the version and size from its VersionInfo extra. Its OK starts the upgrade screen, which
 * fetches the APK from the test server's file store and then starts an installer view intent. The
 * downloaded file is then compared byte for byte with what was served.
 */
package com.cloud.habit.app.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;

import habitserver.ApiServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.VersionInfo;

/**
 * The new-version prompt, and the download of the new APK that its OK starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpgradeTest {

	@Test
	public void okDownloadsTheNewVersionAndOpensItsInstaller() throws Exception {
		ApiServer server = TestServer.get();
		// 20000 bytes with a nonzero last byte, so the byte comparison fails on a short file or on
		// an all-zero file.
		byte[] apk = new byte[20000];
		apk[19999] = 7;
		synchronized (server.store) {
			server.store.files.put("habit-1.1.0.apk", apk);
		}
		VersionInfo info = new VersionInfo();
		info.version = "1.1.0";
		// The size text is shown exactly as given here, not computed from the file.
		info.size = "0.02MB";
		info.url = "not a link";
		VersionActivity prompt = Robolectric.buildActivity(VersionActivity.class, new Intent().putExtra("entity", info)).setup().get();
		assertEquals("1.1.0", ((TextView) prompt.findViewById(R.id.tvversion)).getText().toString());
		assertEquals("0.02MB", ((TextView) prompt.findViewById(R.id.tvsize)).getText().toString());
		// an address that is no link can't be downloaded
		prompt.findViewById(R.id.btnok).performClick();
		assertEquals(prompt.getString(R.string.upgrade_download_error), ShadowToast.getTextOfLatestToast());
		assertFalse(prompt.isFinishing());

		// The second OK is expected to use this address, so the prompt must read the same info
		// object that is changed here.
		info.url = server.url() + "/images/habit-1.1.0.apk";
		prompt.findViewById(R.id.btnok).performClick();
		Intent open = shadowOf(prompt).getNextStartedActivity();
		assertEquals(UpgradeActivity.class.getName(), open.getComponent().getClassName());
		UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, open).setup().get();
		Intent[] install = new Intent[1];
		// Polls until the started intent is the view action, which the upgrade screen starts only
		// after the download.
		TestServer.waitFor(() -> (install[0] = shadowOf(upgrade).getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(install[0].getAction()));
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// Progress reads 100% once the whole file has been written.
		assertEquals("100%", ((TextView) upgrade.findViewById(R.id.tvpercent)).getText().toString());
		assertArrayEquals(apk, Files.readAllBytes(Paths.get(upgrade.getApkPath())));
	}
}
