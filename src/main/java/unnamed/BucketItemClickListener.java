/*
 * Passes the clicked bucket item's bucket to the bucket view's listener; nothing happens if the
 * item has no view or the view has no listener.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.album.BucketItem;

public final class BucketItemClickListener implements View.OnClickListener {
	final BucketItem item;

	public BucketItemClickListener(BucketItem bucketItem) {
		this.item = bucketItem;
	}

	@Override
	public final void onClick(View v) {
		if ((item.bucketView != null)
				&& (item.bucketView.listener != null)) {
			item.bucketView.listener
					.onBucketSelected((Bucket) BucketItem.getItemData(item));
		}
	}
}
