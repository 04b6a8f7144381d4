/*
 * Opens ZoomImageActivity for the row's picture, passing its URL as a one-element string array
 * under "intent_url"; the row must hold a PictureItem.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.activity.ZoomImageActivity;

final class ImagePreviewClickListener implements View.OnClickListener {
	final ImageChatItemLeftView host;

	ImagePreviewClickListener(ImageChatItemLeftView host) {
		this.host = host;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(host.mContext, ZoomImageActivity.class);
		localIntent.putExtra("intent_url",
				new String[] { ((ChatMessage.PictureItem) host.data.chatitem).pic });
		host.mContext.startActivity(localIntent);
	}
}
