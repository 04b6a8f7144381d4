/*
 * Passes a clicked bucket item's bucket to the bucket view's listener; with no view or no listener
 * the click does nothing.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.album.BucketItem;

public final class BucketClickListener implements View.OnClickListener {
	final BucketItem item;

	public BucketClickListener(BucketItem bucketItem) {
		this.item = bucketItem;
	}

	@Override
	public final void onClick(View v) {
		if ((item.bucketView != null) && (item.bucketView.listener != null)) {
			item.bucketView.listener
					.onBucketSelected((Bucket) BucketItem.getItemData(item));
		}
	}
}
