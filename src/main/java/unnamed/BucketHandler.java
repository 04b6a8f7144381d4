/*
 * Applies a loaded bucket list to the bucket view on this handler's thread: code 0 fills the grid
 * and shows the content, and every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cloud.habit.widget.album.BucketView;

import java.util.ArrayList;

public final class BucketHandler extends Handler {
	final BucketView bucketView;

	public BucketHandler(BucketView mBucketView) {
		this.bucketView = mBucketView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			ArrayList loadedBuckets = (ArrayList) message.obj;
			bucketView.gridAdapter.setData(loadedBuckets);
			bucketView.showContent();
			break;
		default:
			return;
		}
	}
}
