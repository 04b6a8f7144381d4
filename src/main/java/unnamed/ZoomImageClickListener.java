/*
 * Opens the zoom image screen for the picture of a record list row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.activity.ZoomImageActivity;

final class ZoomImageClickListener implements View.OnClickListener {
    final RecordListItemView owner;
    ZoomImageClickListener(RecordListItemView itemView) {
        owner = itemView;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(owner.mContext, ZoomImageActivity.class);
        String imageUrl = owner.data.imgurl;
        // The single image url is wrapped in a one-element array under "intent_url", so the zoom
        // screen receives a list of length one.
        intent.putExtra("intent_url", new String[]{imageUrl});
        owner.mContext.startActivity(intent);
    }
}
