/*
 * Opens the zoom viewer on one album image when its item is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.activity.ZoomImageActivity;
import com.cloud.habit.widget.album.AlbumItem;

public final class AlbumItemClickListener implements View.OnClickListener {
	final AlbumItem item;

	public AlbumItemClickListener(AlbumItem albumItem) {
		this.item = albumItem;
	}

	@Override
	public final void onClick(View v) {
		// The viewer takes an array of URLs and a start index, so a one-element array with index 0
		// shows just this image's file path.
		String[] url = { ((AlbumImage) AlbumItem.getItemData(item)).path };
		Intent intent = new Intent(AlbumItem.getItemContext(item),
				ZoomImageActivity.class);
		intent.putExtra("intent_url", url);
		intent.putExtra("intent_index", 0);
		AlbumItem.getItemContext(item).startActivity(intent);
	}
}
