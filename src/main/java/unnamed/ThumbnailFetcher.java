/*
 * Singleton fetcher for media store mini thumbnails, keyed by image id, with memory and disk
 * caches named "album". Callers go through getInstance; processBitmap turns an image id into its
 * thumbnail bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import com.cloud.habit.Application;

/**
 * 加载缩略图
 */
public final class ThumbnailFetcher extends BaseImageFetcher {
	private static ThumbnailFetcher instance = null;
	private static final byte[] lock = new byte[0];

	private ThumbnailFetcher(Context context) {
		super(context);
	}

	public static ThumbnailFetcher getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new ThumbnailFetcher(Application.getContext());
				BitmapCache.CacheParams cacheParams = new BitmapCache.CacheParams("album");
				// Screens wider than 480 px with a heap under 70 MB get a memory cache share of
				// 0.1, and all others get 0.15; for example, 720 px with 64 MB gives 0.1.
				if ((ScreenInfo.getInstance().screenWidth > 480)
						&& (Runtime.getRuntime().maxMemory() < 70L * 1024 * 1024)) {
					cacheParams.setMemCacheSizePercent(0.1F);
				} else {
					cacheParams.setMemCacheSizePercent(0.15F);
				}
				// 10485760 bytes is 10 MiB of disk cache.
				cacheParams.setDiskCacheSize(10485760);
				instance.setImageCache(cacheParams);
			}
			return instance;
		}
	}

	@Override
	protected final Bitmap processBitmap(Object imageId) {
		Bitmap bitmap = null;
		try {
			// The key must be a decimal image id; any parse or query exception is logged and null
			// is returned.
			long id = Long.parseLong(imageId.toString());
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = MediaStore.Images.Thumbnails.getThumbnail(Application.getContext()
					.getContentResolver(), id, 11111L, MediaStore.Images.Thumbnails.MINI_KIND, options);
		} catch (Exception e) {
			Log.e("ImageFetcher", "processBitmap - Exception " + e);
		}
		return bitmap;
	}
}
