package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable that counts the views showing it and recycles its bitmap when the last one
 * lets it go.
 */
public class RecycleDrawable extends BitmapDrawable {
	private int displayCount;

	public RecycleDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	public synchronized void setDisplayed(boolean displayed) {
		displayCount += displayed ? 1 : -1;
		if (displayCount <= 0 && hasValidBitmap()) {
			getBitmap().recycle();
		}
	}

	public synchronized boolean hasValidBitmap() {
		Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}
}
