/*
 * Robolectric tests for the album picker, image viewer, web pages and photo chooser. Main-looper
 * work such as fragment transactions and handler messages stays queued until a test idles the
 * looper, so the tests idle it before checking fragments or results. The viewer test serves its
 * picture from the TestServer store and waits with TestServer.waitFor until the image is shown.
 */
package com.cloud.habit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.TestServer;
import com.cloud.habit.app.activity.user.AboutActivity;
import com.cloud.habit.widget.album.BucketView;

import habitserver.ApiServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlbumFragment;
import unnamed.Bucket;
import unnamed.BucketFragment;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
	@Test
	public void album() {
		AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("album_max", 3)).setup().get();
		// Idling lets the first fragment transaction commit, so the tag lookup finds it.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment root = a.getSupportFragmentManager().findFragmentByTag("root");
		assertTrue(root instanceof BucketFragment);
		assertTrue(root.isVisible());
		assertEquals(3, a.maxAlbumCount);
		BucketView bv = (BucketView) a.findViewById(R.id.uvbucket);
		Bucket b = new Bucket(); b.id = 42; b.name = "x";
		// A folder at the storage root has no name; it sorts first.
		ArrayList<Bucket> buckets = new ArrayList<Bucket>(Arrays.asList(b, new Bucket()));
		Collections.sort(buckets);
		assertNull(buckets.get(0).name);
		// Picking a bucket should push an AlbumFragment tagged "bucket" for id 42 and hide the
		// root list.
		bv.listener.onBucketSelected(b);
		shadowOf(Looper.getMainLooper()).idle();
		Fragment album = a.getSupportFragmentManager().findFragmentByTag("bucket");
		assertTrue(album instanceof AlbumFragment);
		assertTrue(album.isVisible());
		assertTrue(root.isHidden());
		assertEquals(42L, album.getArguments().getLong("bucket_id"));
		// The back button on the album's own title bar pops it and shows the root again without
		// closing the activity; back on the root then finishes the activity.
		album.getView().findViewById(R.id.titlebar).findViewById(R.id.titlebar_btnleft).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(a.getSupportFragmentManager().findFragmentByTag("bucket"));
		assertFalse(root.isHidden());
		assertFalse(a.isFinishing());
		root.getView().findViewById(R.id.titlebar_btnleft).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void zoomSavesTheShownPicture() throws Exception {
		// get starts the server if needed, so its store can be filled before the screen asks for
		// the image.
		ApiServer server = TestServer.get();
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		synchronized (server.store) {
			server.store.files.put("zoom.png", png.toByteArray());
		}
		ZoomImageActivity a = Robolectric.buildActivity(ZoomImageActivity.class,
				new Intent().putExtra("intent_url", new String[] {server.url() + "/images/zoom.png"})).setup().get();
		// Saving only works once the viewer holds a bitmap, so the test waits for one before
		// clicking.
		TestServer.waitFor(() -> ZoomImageActivity.getZoomImageLayout(a).getCurrentBitmap() != null);
		a.findViewById(R.id.titlebar_tvright).performClick();
		// The saved file's path is taken from the first broadcast the activity sent, then checked
		// against the toast text and by decoding the file.
		String path = Uri.parse(shadowOf(a).getBroadcastIntents().get(0).getDataString()).getPath();
		assertEquals(a.getString(R.string.save2album_succ, path), ShadowToast.getTextOfLatestToast());
		Bitmap saved = BitmapFactory.decodeFile(path);
		// Width 40 and a red pixel show that the picture on screen was written.
		assertEquals(40, saved.getWidth());
		assertEquals(Color.RED, saved.getPixel(5, 5));
		a.findViewById(R.id.titlebar_btnleft).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aboutAndWebPagesShowTheirPage() {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		android.webkit.WebView about = ((com.cloud.habit.app.view.WebView) a.findViewById(R.id.webview)).webView;
		// Only the URL the WebView was last asked to load is checked.
		assertEquals("http://www.baidu.com/", shadowOf(about).getLastLoadedUrl());
		a.findViewById(R.id.titlebar_btnleft).performClick();
		assertTrue(a.isFinishing());
		// WebViewActivity takes its page from the url extra and its title bar text from the title
		// extra.
		WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "http://127.0.0.1:1/x").putExtra("title", "Rules")).setup().get();
		assertEquals("Rules", ((TextView) w.findViewById(R.id.titlebar_tvtitle)).getText().toString());
		assertEquals("http://127.0.0.1:1/x", shadowOf((android.webkit.WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
		// the page's view answers the address it loaded
		assertEquals("http://127.0.0.1:1/x", ((android.webkit.WebView) w.findViewById(R.id.webview)).getUrl());
	}

	@Test
	public void chooser() {
		PhotoChooserActivity a = Robolectric.buildActivity(PhotoChooserActivity.class, new Intent().putExtra("album", 1).putExtra("compress", false)).setup().get();
		a.findViewById(R.id.btnalbum).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
		ArrayList<String> list = new ArrayList<String>(); list.add("/sdcard/a.jpg");
		// The album screen's answer is delivered as if it had returned, with the selection in the
		// "album" string list; the chooser then finishes with result code 1.
		shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent().putStringArrayListExtra("album", list));
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals(Uri.parse("/sdcard/a.jpg"), PhotoChooserActivity.getDataUri(shadowOf(a).getResultIntent()));

		PhotoChooserActivity b = Robolectric.buildActivity(PhotoChooserActivity.class).setup().get();
		// Message 1 carrying a Uri is what the chooser's handler turns into the result, and idling
		// delivers it.
		b.mHandler.sendMessage(b.mHandler.obtainMessage(1, Uri.parse("file:///x.jpg")));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(b.isFinishing());
		assertEquals(Uri.parse("file:///x.jpg"), PhotoChooserActivity.getDataUri(shadowOf(b).getResultIntent()));

		// A device with no crop screen returns the picked image uncropped.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities(true), starting an activity that nothing resolves throws, which is
		// the case the crop branch has to get through.
		PhotoChooserActivity c = Robolectric.buildActivity(PhotoChooserActivity.class, new Intent().putExtra("crop", true).putExtra("compress", false)).setup().get();
		c.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///y.jpg")));
		assertEquals(Uri.parse("file:///y.jpg"), PhotoChooserActivity.getDataUri(shadowOf(c).getResultIntent()));

		// With no camera app the hidden chooser of a direct camera action closes.
		PhotoChooserActivity d = Robolectric.buildActivity(PhotoChooserActivity.class, new Intent().putExtra("action", 2)).setup().get();
		// The activity check set above is still on, so no camera app resolves.
		assertTrue(d.isFinishing());
	}

	@Test
	public void compressTurnsAnUpsideDownPhotoOnACanvasOfItsOwnSize() throws Exception {
		PhotoChooserActivity a = Robolectric.buildActivity(PhotoChooserActivity.class).setup().get();
		// A 40x30 JPEG tagged as turned 180 degrees: a half turn keeps the width and height, so
		// the result must still be 40x30 and not have its edges swapped.
		File file = new File(a.getCacheDir(), "turned.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
		exif.saveAttributes();
		Bitmap turned = BitmapFactory.decodeFile(a.compressAndSave(a, Uri.fromFile(file)).getPath());
		assertEquals(40, turned.getWidth());
		assertEquals(30, turned.getHeight());
	}
}
