/*
 * Hands a loaded bucket list to the bucket view's handler as message code 0, after a 100 ms delay,
 * so the view is updated on the handler's thread and not on the loader's.
 */
package unnamed;

import android.os.Message;

import com.cloud.habit.widget.album.BucketView;

import java.util.ArrayList;

public final class BucketLoadCallback implements ImageRepository.BucketListCallback {
	final BucketView bucketView;

	public BucketLoadCallback(BucketView mBucketView) {
		this.bucketView = mBucketView;
	}

	@Override
	public final void onBucketsLoaded(ArrayList<Bucket> bucketList) {
		Message msg = bucketView.mHandler.obtainMessage();
		msg.what = 0;
		msg.obj = bucketList;
		bucketView.mHandler.sendMessageDelayed(msg, 100L);
	}
}
