/*
 * Applies results from background work to the album view on this handler's thread: code 0 puts the
 * loaded images in the grid and shows it, and code 2 closes the compress dialog and passes the
 * compressed paths to the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.widget.album.AlbumView;

import java.util.ArrayList;

public final class AlbumHandler extends Handler {
	final AlbumView albumView;

	public AlbumHandler(AlbumView mAlbumView) {
		this.albumView = mAlbumView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			ArrayList loadedImages = (ArrayList) message.obj;
			albumView.gridAdapter.setData(loadedImages);
			albumView.showContent();
			break;
		// Code 1 and any unknown code are ignored.
		case 1:
		default:
			break;
		case 2:
			if (albumView.compressDialog != null) {
				albumView.compressDialog.dismiss();
			}
			ArrayList compressedImages = (ArrayList) message.obj;
			if (albumView.listener != null) {
				albumView.listener.onCompressed(compressedImages);
			}
			break;
		}
	}
}
