/*
 * ImageLoader callback for a thumbnail view that acts only for the view's current imageUrl and
 * keeps loadState in step: 2 after success or end, 3 after failure. Unlike the other thumbnail
 * callback, it clears the shown drawable at start, shows its own placeholder resource on failure,
 * notifies no recycle listener, and saves nothing. It only reads cached files under imageTag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cloud.habit.widget.imageview.MThumbImageView;

import java.io.File;

public final class ThumbLoadListener extends ImageLoader.LoadCallback {
    final MThumbImageView imageView;
    private final int placeholderRes;

    public ThumbLoadListener(MThumbImageView mThumbImageView, int placeholderResId) {
        super();
        imageView = mThumbImageView;
        placeholderRes= placeholderResId;
    }

    @Override
    public final void onLoadSuccess(String uri) {
        if (uri.equals(imageView.imageUrl)) {
            imageView.setBackgroundResource( 0);
            imageView.loadState= 2;
        }
    }

    @Override
    public final void onLoadStart(String uri) {
        if (uri.equals(imageView.imageUrl)) {
            imageView.setBackgroundResource( imageView.defaultResId);
            // Clearing the drawable lets the default background show, instead of the previous
            // image, while the new one loads.
            imageView.setImageDrawable( null);
        }
    }

    @Override
    public final void onLoadEnd(String uri) {
        if (uri.equals(imageView.imageUrl)) {
            imageView.setBackgroundResource( 0);
            imageView.loadState= 2;
        }
    }

    @Override
    public final void onLoadFailed(String uri) {
        if (uri.equals(imageView.imageUrl)) {
            // The failure image comes from the constructor's resource, not the view's errorResId.
            imageView.setBackgroundResource( placeholderRes);
            imageView.loadState= 3;
        }
    }

    @Override
    public final Bitmap loadCachedBitmap(String uri) {
        if (!TextUtils.isEmpty( imageView.imageTag)) {
            return QrCodeUtils.decodeBitmap(new StringBuilder( String.valueOf(imageView.imageTag)).append(imageView.imageTag.endsWith(File.separator) ? "" : File.separator).append(HashUtils.hash(uri)).toString(), -1, -1);
        }
        return null;
    }
}
