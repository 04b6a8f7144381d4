/*
 * Builds the image list for one bucket, or for all buckets when the id is 0. The shared repository
 * is filled first if it is empty, and the list is passed to the callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ImagesLoader implements Runnable {
	final ImageRepository repository;
	private final boolean forceReload;
	private final long bucketId;
	private final ImageRepository.ImageListCallback callback;

	public ImagesLoader(ImageRepository imageRepository, long bucketId,
			ImageRepository.ImageListCallback imageListCallback) {
		this.repository = imageRepository;
		this.forceReload = false;
		this.bucketId = bucketId;
		this.callback = imageListCallback;
	}

	@Override
	public final void run() {
		if (forceReload || (repository.buckets == null)
				|| (repository.buckets.size() <= 0)) {
			repository.loadBuckets();
		}
		ArrayList<AlbumImage> imageList = new ArrayList<AlbumImage>();
		// With id 0, images are gathered bucket by bucket in the map's iteration order and are not
		// sorted.
		if (bucketId == 0L) {
			Iterator<Map.Entry<Long, Bucket>> iterator = repository.buckets
					.entrySet().iterator();
			Map.Entry<Long, Bucket> entry;
			while (iterator.hasNext()) {
				entry = iterator.next();
				imageList.addAll(entry.getValue().images);
			}
		} else {
			// An unknown bucket id gives an empty list.
			Bucket bucket = repository.buckets.get(bucketId);
			if (bucket != null) {
				// This passes on the bucket's own list, not a copy, so any change the receiver
				// makes also changes the repository.
				imageList = bucket.images;
			}
		}
		if (callback != null) {
			callback.onImagesLoaded(imageList);
		}
	}
}
