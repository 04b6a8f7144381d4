/*
 * Back-button handler for BucketFragment's title bar; a click calls the fragment's goBack.
 */
package unnamed;

import android.view.View;

final class BucketBackListener implements View.OnClickListener {
    final BucketFragment fragment;

    BucketBackListener(final BucketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.goBack();
    }
}
