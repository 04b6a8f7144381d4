/*
 * Back-button handler for AlbumFragment's title bar; a click calls the fragment's goBack.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AlbumFragment fragment;

    BackClickListener(final AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.goBack();
    }
}
