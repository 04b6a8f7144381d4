/*
 * Reacts to an album item's checkbox: a new check is undone once the album view's limit is
 * reached, then the final checkbox state is copied into the item's image and the album view is
 * told.
 */
package unnamed;

import android.widget.CompoundButton;

import com.cloud.habit.widget.album.AlbumItem;
import com.cloud.habit.widget.album.AlbumView;

public final class AlbumCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AlbumItem item;

	public AlbumCheckListener(AlbumItem albumItem) {
		this.item = albumItem;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ((isChecked) && (item.albumView != null)) {
			AlbumView albumView = item.albumView;
			// 已达到最大可选数量
			if (albumView.maxCount > 1 && albumView.getCheckedCount() >= albumView.maxCount) {
				item.checkBox.setChecked(false);
			}
		}
		((AlbumImage) AlbumItem.getItemData(item)).selected = item.checkBox
				.isChecked();
		if (item.albumView != null) {
			item.albumView.onItemChecked((AlbumImage) AlbumItem
					.getItemData(item));
		}
	}
}
