/*
 * Two-level bitmap cache. In memory it is an LruCache sized in bytes as a share of the VM's
 * maximum memory. On disk it is a folder under the app cache dir with one PNG per key, named by
 * HashUtils.hash of the key. get falls back from memory to disk and copies disk hits into memory.
 * put writes both levels, then trims the folder, oldest-modified files first, until its total fits
 * the disk size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Bitmaps by key in memory and, as PNG files, in a folder of the app's cache dir; the oldest files
 * go when the folder outgrows its size.
 */
public class BitmapCache {

	public static class CacheParams {
		final String uniqueName;
		float memCacheSizePercent = 0.1F;
		/**
		 * 10485760 bytes is 10 MiB.
		 */
		int diskCacheSize = 10485760;

		public CacheParams(String uniqueName) {
			this.uniqueName = uniqueName;
		}

		/** Share of the VM's memory the memory cache may use. */
		public void setMemCacheSizePercent(float percent) {
			memCacheSizePercent = percent;
		}

		public void setDiskCacheSize(int size) {
			diskCacheSize = size;
		}
	}

	private final LruCache<String, Bitmap> memory;
	private final File diskDir;
	private final long diskSize;

	public BitmapCache(Context context, CacheParams params) {
		// Example: a maxMemory of 64 MiB at 0.1 gives a limit of about 6.7 MB, with each bitmap
		// counted by getByteCount.
		memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() * params.memCacheSizePercent)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		diskDir = new File(context.getCacheDir(), params.uniqueName);
		diskDir.mkdirs();
		diskSize = params.diskCacheSize;
	}

	public Bitmap getFromMemory(String key) {
		return memory.get(key);
	}

	/** From memory, else from disk; null when neither has it. */
	public Bitmap get(String key) {
		Bitmap bitmap = memory.get(key);
		if (bitmap == null) {
			File file = new File(diskDir, HashUtils.hash(key));
			if (file.exists()) {
				// A file that fails to decode gives null and is not copied into memory.
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null) {
					memory.put(key, bitmap);
				}
			}
		}
		return bitmap;
	}

	/**
	 * Synchronized so that two writers don't interleave the size count and the deletions.
	 */
	public synchronized void put(String key, Bitmap bitmap) {
		memory.put(key, bitmap);
		try {
			FileOutputStream out = new FileOutputStream(new File(diskDir, HashUtils.hash(key)));
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			LogUtil.e("BitmapCache", e.toString());
		}
		File[] files = diskDir.listFiles();
		long total = 0;
		for (File file : files) {
			total += file.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		// Trimming runs after every put and counts the file just written; files go oldest first
		// while the total is over diskSize, so the newest file goes only after all older ones.
		for (int i = 0; i < files.length && total > diskSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}
}
