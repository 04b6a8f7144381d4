package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps made by processBitmap into ImageViews on a worker thread, through the image
 * cache when one is set.
 */
public abstract class BaseImageFetcher {
	protected Context context;
	private BitmapCache imageCache;
	/**
	 * A single worker, so loads run one at a time in the order they were asked for.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());
	// The data each view shows last
	private final Map<ImageView, Object> targets = new WeakHashMap<ImageView, Object>();

	public BaseImageFetcher(Context context) {
		this.context = context;
	}

	public void setImageCache(BitmapCache.CacheParams params) {
		imageCache = new BitmapCache(context, params);
	}

	/** Makes the bitmap of data; runs on the worker thread. */
	protected abstract Bitmap processBitmap(Object data);

	/**
	 * Shows loadingRes until the bitmap of data is ready, or errorRes when none can be made. With
	 * fromCache false the cache is not read.
	 */
	public void load(final ImageView view, final Object data, int loadingRes, final int errorRes,
			final boolean fromCache, final ImageLoader.LoadCallback callback) {
		final String key = String.valueOf(data);
		// This is recorded before any work starts, so a later load for the same view supersedes
		// this one and an earlier result is not shown.
		targets.put(view, data);
		// Only memory is read on the main thread; the disk is read on the worker.
		Bitmap cached = imageCache != null && fromCache ? imageCache.getFromMemory(key) : null;
		if (cached != null) {
			view.setImageBitmap(cached);
			if (callback != null) {
				callback.onLoadSuccess(key);
			}
			return;
		}
		view.setImageResource(loadingRes);
		if (callback != null) {
			callback.onLoadStart(key);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Memory is checked again with the disk. With fromCache false the cache is skipped
				// here but still written below.
				Bitmap bitmap = imageCache != null && fromCache ? imageCache.get(key) : null;
				if (bitmap == null) {
					bitmap = processBitmap(data);
					// A failed bitmap is not cached, so the next load tries again.
					if (bitmap != null && imageCache != null) {
						imageCache.put(key, bitmap);
					}
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only the data last asked for this view is shown; the callback still
						// hears superseded loads.
						if (data.equals(targets.get(view))) {
							if (result != null) {
								view.setImageBitmap(result);
							} else {
								view.setImageResource(errorRes);
							}
						}
						if (callback != null) {
							if (result != null) {
								callback.onLoadSuccess(key);
							} else {
								callback.onLoadFailed(key);
							}
						}
					}
				});
			}
		});
	}
}
