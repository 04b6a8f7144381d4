package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads URL images into ImageViews on two worker threads, keeping decoded bitmaps in a memory
 * cache. While paused, loads that are not urgent wait until it resumes.
 */
public class ImageLoader {

	/** Steps of one load; every step gets the image's uri. */
	public static abstract class LoadCallback {
		public void onLoadStart(String uri) {
		}

		public void onLoadSuccess(String uri) {
		}

		public void onLoadEnd(String uri) {
		}

		public void onLoadFailed(String uri) {
		}

		/** A bitmap kept by the caller for this uri, or null to download it. */
		public Bitmap loadCachedBitmap(String uri) {
			return null;
		}

		/** Runs on the worker thread on each downloaded bitmap before it is cached and shown. */
		public Bitmap processBitmap(String uri, Bitmap bitmap) {
			return bitmap;
		}
	}

	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
	private boolean paused;
	// The uri each view shows last
	private final Map<ImageView, String> targets = new WeakHashMap<ImageView, String>();

	public void loadImage(final ImageView view, final String uri, int width, int height, boolean now,
			final LoadCallback callback) {
		targets.put(view, uri);
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			view.setImageBitmap(cached);
			callback.onLoadSuccess(uri);
			return;
		}
		callback.onLoadStart(uri);
		Runnable task = new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = callback.loadCachedBitmap(uri);
				if (bitmap == null) {
					bitmap = download(uri);
					if (bitmap != null) {
						bitmap = callback.processBitmap(uri, bitmap);
					}
				}
				if (bitmap != null) {
					memoryCache.put(uri, bitmap);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A view reused for another uri keeps its new image
						if (result != null && uri.equals(targets.get(view))) {
							view.setImageBitmap(result);
						}
						if (result != null) {
							callback.onLoadSuccess(uri);
						} else {
							callback.onLoadFailed(uri);
						}
					}
				});
			}
		};
		synchronized (waiting) {
			if (paused && !now) {
				waiting.add(task);
				return;
			}
		}
		executor.execute(task);
	}

	private static Bitmap download(String uri) {
		try {
			// Images of the app's fixed image host come from habit.server when it is set
			String url = uri.replace("http://images.example/", ApiUrls.server("http://images.example/", "/images/"));
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.e("ImageLoader", e.toString());
			return null;
		}
	}

	public void setPaused(boolean paused) {
		synchronized (waiting) {
			this.paused = paused;
			if (!paused) {
				for (Runnable task : waiting) {
					executor.execute(task);
				}
				waiting.clear();
			}
		}
	}

	public void clearCache() {
		memoryCache.evictAll();
	}
}
