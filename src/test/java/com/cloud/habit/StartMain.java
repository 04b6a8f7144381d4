/*
 * Command-line entry that runs one Robolectric test method through JUnitCore, so the app's
 * launcher screen can be started and captured without a device. main hands the output path to the
 * test through the shot.out system property, prints each failure's trace and exits with 0 on
 * success or 1 otherwise.
 */
package com.cloud.habit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the manifest's launcher Activity under Robolectric (the app's
 * host here; its TestApplication starts the replacement server and points habit.server at it) and
 * writes a PNG of its window.
 * Usage: java -cp TEST_CLASSPATH com.cloud.habit.StartMain target/shot.png
 */
public final class StartMain {

	public static void main(String[] args) throws Exception {
		// Without an argument the picture goes to shot.png in the working directory.
		System.setProperty("shot.out", args.length > 0 ? args[0] : "shot.png");
		Result r = new JUnitCore().run(Request.method(Shot.class, "launcherToPng"));
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// Robolectric leaves non-daemon threads running
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics mode makes draw produce real pixels; the qualifiers give a 360x640 dp screen
	 * at xhdpi, which is 720x1280 pixels.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public static class Shot {
		@Test
		public void launcherToPng() throws Exception {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(main, 0);
			// The first launcher match is used; if there is none, get(0) throws and the run fails.
			String name = infos.get(0).activityInfo.name;
			// The launch intent gets its component set to the chosen class, and setup drives the
			// activity through create, start and resume before the window is drawn.
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
					new Intent(main).setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
			View root = activity.getWindow().getDecorView();
			Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			try (OutputStream os = new FileOutputStream(System.getProperty("shot.out"))) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
			}
			System.out.println("started " + name + ", window written to " + System.getProperty("shot.out"));
		}
	}

	private StartMain() {
	}
}
