/*
 * A process-wide image catalog built from the external media store. A lazily created singleton
 * holds a map from bucket id to Bucket, and loadBuckets rebuilds it by scanning every image row,
 * newest modified first. BucketsLoader and ImagesLoader read the package-visible map directly and
 * call loadBuckets when it is empty; the two callback interfaces carry their results back.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.cloud.habit.Application;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImageRepository {
	/**
	 * Zero-length array used only as the lock object for getInstance.
	 */
	private static final byte[] mLock = new byte[0];
	private static ImageRepository instance = null;
	HashMap<Long, Bucket> buckets;

	private ImageRepository() {
	}

	public static final ImageRepository getInstance() {
		// The check and creation happen under one lock, so two threads can't each create an
		// instance.
		synchronized (mLock) {
			if (instance == null) {
				instance = new ImageRepository();
			}
			return instance;
		}
	}

	public static interface ImageListCallback {
		void onImagesLoaded(ArrayList<AlbumImage> imageList);
	}

	public static interface BucketListCallback {
		void onBucketsLoaded(ArrayList<Bucket> bucketList);
	}

	protected final void loadBuckets() {
		// Each call starts from a new empty map, which drops any earlier scan.
		buckets = new HashMap<Long, Bucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

		// Rows come in most recently modified first, so each bucket's images list and its first
		// image follow that order.
		String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
		Cursor cursor = Application.getContext().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
						sortOrder);
		// A null or empty cursor leaves buckets as an empty map.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			int imageUriColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int imageTitleColumn = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
			int imageNameColumn = cursor
					.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
			int imageSizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
			int bucketIdColumn = cursor
					.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
			int bucketNameColumn = cursor
					.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				long imageId = cursor.getLong(imageIdColumn);
				String imagePath = cursor.getString(imageUriColumn);
				String imageTitle = cursor.getString(imageTitleColumn);
				String imageName = cursor.getString(imageNameColumn);
				long imageSize = cursor.getLong(imageSizeColumn);
				long bucketId = cursor.getLong(bucketIdColumn);
				String bucketName = cursor.getString(bucketNameColumn);

				// The first row seen for a bucket creates it, so firstImageId is that bucket's
				// newest image; for example, rows for bucket 7 with ids 30 then 12 give
				// firstImageId 30 and count 2.
				Bucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new Bucket();
					buckets.put(bucketId, bucket);
					bucket.id = bucketId;
					bucket.name = bucketName;
					bucket.count = 0;
					bucket.firstImageId = imageId;
					bucket.images = new ArrayList<AlbumImage>();
				}
				bucket.count += 1;

				AlbumImage imageInfo = new AlbumImage();
				imageInfo.id = imageId;
				imageInfo.path = imagePath;
				imageInfo.title = imageTitle;
				imageInfo.name = imageName;
				imageInfo.size = imageSize;
				bucket.images.add(imageInfo);
				cursor.moveToNext();
			}
		}
		// The cursor is closed whether or not it had rows.
		if (cursor != null) cursor.close();
	}


}
