/*
 * When run, shrinks each given image to fit width by height, saves it under the album view's photo
 * directory within maxBytes, and sends the resulting URI strings to the album view's handler as
 * message code 2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import com.cloud.habit.widget.album.AlbumView;

import java.io.File;
import java.util.ArrayList;

/**
 * 压缩选中的图片
 */
public final class ThumbnailCompressTask implements Runnable {
	final AlbumView albumView;
	private final ArrayList items;
	private final float width;
	private final float height;
	private final long maxBytes;

	public ThumbnailCompressTask(AlbumView mAlbumView, ArrayList images,
			float width, float height) {
		this.albumView = mAlbumView;
		this.items = images;
		this.width = width;
		this.height = height;
		// Size cap of 512 KiB, which is 524,288 bytes, passed to saveBitmap.
		this.maxBytes = 512 * 1024L;
	}

	@Override
	public final void run() {
		ArrayList<String> uiList = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			Uri source = Uri.fromFile(new File(((AlbumImage) items.get(i)).path));
			Bitmap bitmap = QrCodeUtils.decodeBitmap(
					AlbumView.getViewContext(albumView), source, width, height);
			// If decoding fails, the original file URI is kept, so the output has one entry per
			// input image, in the same order.
			if (bitmap != null) {
				source = QrCodeUtils.saveBitmap(bitmap, maxBytes,
						AlbumView.getPhotoDir(), AlbumView.createFileName());
			}
			uiList.add(source.toString());
		}
		Message msg = albumView.mHandler.obtainMessage();
		// Code 2 is the code AlbumHandler handles by closing the compress dialog and passing this
		// list on.
		msg.what = 2;
		msg.obj = uiList;
		albumView.mHandler.sendMessage(msg);
	}
}
