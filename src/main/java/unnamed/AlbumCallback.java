/*
 * Receives AlbumView events for AlbumFragment. It updates the title bar with how many photos may
 * still be picked, then returns the compressed photo paths to the calling activity as its result
 * and finishes that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cloud.habit.widget.album.AlbumView;

import java.util.ArrayList;

final class AlbumCallback implements AlbumView.AlbumListener {
    final AlbumFragment fragment;

    AlbumCallback(final AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged(int total) {
        // Only a multi-select album shows the count; e.g. albumMax 9 and total 3 shows 6.
        if (fragment.albumMax > 1) {
            fragment.titleBar.setTitle("还可添加" + (fragment.albumMax - total) + "张");
        }
    }

    @Override
    public final void onCompressed(ArrayList<String> photos) {
        Intent intent = new Intent();
        // The caller reads the list under the "album" extra.
        intent.putStringArrayListExtra("album", photos);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
