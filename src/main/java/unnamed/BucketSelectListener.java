/*
 * Opens the album for a chosen bucket. It builds the arguments that AlbumFragment reads, namely
 * the bucket id and the activity's photo limit, and sets them on the fragment found or added under
 * the "bucket" tag.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cloud.habit.activity.AlbumActivity;
import com.cloud.habit.widget.album.BucketView;

final class BucketSelectListener implements BucketView.BucketListener {
    final BucketFragment fragment;

    BucketSelectListener(final BucketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBucketSelected(final Bucket bucket) {
        // The host activity must be an AlbumActivity, or this cast throws.
        AlbumActivity mainActivity = (AlbumActivity) this.fragment.getActivity();
        long bucketId = bucket.id;

        Bundle args = new Bundle();
        args.putLong("bucket_id", bucketId);
        args.putInt("album_max", mainActivity.maxAlbumCount);

        Fragment albumFragment = mainActivity.findOrAddFragment(AlbumFragment.class, "bucket");
        albumFragment.setArguments(args);
    }
}
