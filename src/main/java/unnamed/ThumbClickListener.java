/*
 * Click handler for a thumbnail view: an outside click listener takes precedence; otherwise the
 * tap may start loading the image.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.widget.imageview.MThumbImageView;

public final class ThumbClickListener implements View.OnClickListener {
    final MThumbImageView imageView;

    public ThumbClickListener(MThumbImageView mThumbImageView) {
        super();
        imageView = mThumbImageView;
    }

    @Override
    public final void onClick(View view) {
        if (imageView.clickListener!= null) {
            imageView.clickListener.onClick(view);
        } else if (imageView.loadState== 0 || imageView.loadState== 3) {
            imageView.loadImageNow();
        }
    }
}
