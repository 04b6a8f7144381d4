/*
 * Drives three screens through Robolectric: saving the user's QR code as a picture, recording a
 * video by holding the record button, and closing the recorder from its camera error dialog. Each
 * test builds its activity with setup(), feeds it clicks, touch events or looper time, and then
 * checks the toast, the activity's result or its state. The recorder tests call surfaceCreated
 * themselves before touching the record button, and they move the main looper forward so that
 * timed work runs between the press and the release.
 */
package com.cloud.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.user.QrcodeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class QrcodeVideoTest {
	@Test
	public void saveMyQrCodeAsJpeg() throws Exception {
		TestServer.login(1, "qr-save");
		QrcodeActivity a = Robolectric.buildActivity(QrcodeActivity.class).setup().get();
		a.findViewById(R.id.btnsave).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		// The toast text ends with the saved file's path, so the path is cut out from the storage
		// root onward; if that root is not in the text, indexOf gives -1 and substring throws.
		File saved = new File(toast.substring(toast.indexOf(FileUtils.getStoragePath())));
		assertTrue(saved.getName().endsWith(".jpg"));
		byte[] bytes = Files.readAllBytes(saved.toPath());
		// A JPEG stream starts with the start-of-image marker bytes 0xFF 0xD8, so these two checks
		// prove the bytes are JPEG and not just the file name.
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
	}

	@Test
	public void recordVideo() {
		VideoRecorderActivity a = Robolectric.buildActivity(VideoRecorderActivity.class).setup().get();
		a.surfaceCreated(a.surfaceview.getHolder());
		long t = SystemClock.uptimeMillis();
		// obtain takes downTime, eventTime, action, x, y and metaState; the press and the later
		// release share downTime t, and the release's eventTime t + 3000 matches the three seconds
		// the looper is advanced.
		a.btnrecord.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		a.btnrecord.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(View.VISIBLE, a.btnok.getVisibility());
		a.btnok.performClick();
		// The ok button ends the screen with RESULT_OK, and its result intent carries the recorded
		// file as its data Uri.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(shadowOf(a).getResultIntent().getData().getPath().endsWith(".mp4"));
	}

	@Test
	public void pauseFreesTheCameraAndTheTimeLimitStopsTheRecordingOnce() {
		ActivityController<VideoRecorderActivity> c = Robolectric.buildActivity(VideoRecorderActivity.class).setup();
		VideoRecorderActivity a = c.get();
		a.surfaceCreated(a.surfaceview.getHolder());
		// The camera is kept in a local so that the same instance can be checked as released after
		// pause.
		Camera camera = a.camera;
		c.pause();
		assertTrue(shadowOf(camera).isReleased());
		c.resume();
		long t = SystemClock.uptimeMillis();
		a.btnrecord.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		// The looper is advanced ten seconds, and then the recorder's max-duration info is
		// delivered by hand, as the recorder would send it when the limit is hit.
		a.onInfo(a.mediaRecorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The player that exists once the time limit has stopped the recording is kept so that the
		// later release can be shown not to replace it; assertSame fails if the release stops the
		// recording a second time.
		MediaPlayer player = a.mediaPlayer;
		a.btnrecord.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 0, 0, 0));
		assertSame(player, a.mediaPlayer);
	}

	@Test
	public void cancelOfTheCameraErrorClosesTheRecorder() {
		VideoRecorderActivity a = Robolectric.buildActivity(VideoRecorderActivity.class).setup().get();
		a.showOpenDeviceError();
		// android.R.id.button2 is the dialog's negative button, which here finishes the recorder.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
		assertTrue(a.isFinishing());
	}
}
