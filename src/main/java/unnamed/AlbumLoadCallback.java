/*
 * Passes a loaded image list to the album view's handler as message code 0, which puts the images
 * in the grid.
 */
package unnamed;

import android.os.Message;

import com.cloud.habit.widget.album.AlbumView;

import java.util.ArrayList;

public final class AlbumLoadCallback implements ImageRepository.ImageListCallback {
	final AlbumView albumView;

	public AlbumLoadCallback(AlbumView mAlbumView) {
		this.albumView = mAlbumView;
	}

	@Override
	public final void onImagesLoaded(ArrayList<AlbumImage> imageList) {
		Message msg = albumView.mHandler.obtainMessage();
		msg.what = 0;
		msg.obj = imageList;
		// The handler, not the loader's thread, does the UI work, and delivery waits 100 ms.
		albumView.mHandler.sendMessageDelayed(msg, 100L);
	}
}
