/*
 * Builds the bucket list for a callback on whatever thread runs it: the shared repository is
 * filled from the media store if it is empty, its buckets are copied into a list and sorted, and
 * the list goes to the callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class BucketsLoader implements Runnable {
	final ImageRepository repository;
	private final boolean forceReload;
	private final ImageRepository.BucketListCallback callback;

	public BucketsLoader(ImageRepository imageRepository,
			ImageRepository.BucketListCallback bucketListCallback) {
		this.repository = imageRepository;
		// forceReload is always false, so the repository is reloaded only when it holds no
		// buckets.
		this.forceReload = false;
		this.callback = bucketListCallback;
	}

	@Override
	public final void run() {
		if (forceReload
				|| ((repository.buckets == null) || (repository.buckets
						.size() <= 0))) {
			repository.loadBuckets();
		}
		ArrayList<Bucket> bucketList = new ArrayList<Bucket>();
		if (repository.buckets != null) {
			Iterator<Map.Entry<Long, Bucket>> iterator = repository.buckets
					.entrySet().iterator();
			Map.Entry<Long, Bucket> entry;
			while (iterator.hasNext()) {
				entry = iterator.next();
				bucketList.add(entry.getValue());
			}
		}
		// Sorts by bucket name; a bucket with a null name comes first.
		Collections.sort(bucketList);
		// With a null callback the run still fills the repository.
		if (callback != null) {
			callback.onBucketsLoaded(bucketList);
		}
	}
}
