/*
 * ImageLoader callback tied to one thumbnail view. Each callback acts only when its uri equals the
 * view's current imageUrl. A start shows the default background and notifies the recycle listener
 * of the begin. Success or end clears the background and sets loadState 2; failure shows the error
 * background and sets 3. A non-empty imageTag serves as a directory: cached bitmaps are read from
 * it and processed ones saved to it under a hash of the uri.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cloud.habit.widget.imageview.MThumbImageView;

import java.io.File;

public final class ThumbLoadCallback extends ImageLoader.LoadCallback {
    final MThumbImageView imageView;

    public ThumbLoadCallback(MThumbImageView mThumbImageView) {
        super();
        imageView = mThumbImageView;
    }

    @Override
    public final void onLoadSuccess(String uri) {
        // Comparing with the view's current imageUrl means a load for a URL the view has since
        // replaced leaves it untouched.
        if (uri.equals(imageView.imageUrl)) {
            imageView.setBackgroundResource( 0);
            imageView.loadState= 2;
            if (imageView.recycleListener != null) {
                imageView.recycleListener.onEnd();
            }
        }
    }

    @Override
    public final void onLoadStart( String uri) {
        if (uri.equals( imageView.imageUrl)) {
            imageView.setBackgroundResource( imageView.defaultResId);
            if (imageView.recycleListener != null) {
                imageView.recycleListener.onBegin();
            }
        }
    }

    @Override
    public final void onLoadEnd(String uri) {
        if (uri.equals(imageView.imageUrl)) {
            imageView.setBackgroundResource( 0);
            imageView.loadState= 2;
            if (imageView.recycleListener != null) {
                imageView.recycleListener.onEnd();
            }
        }
    }

    @Override
    public final void onLoadFailed(String uri) {
        if (uri.equals( imageView.imageUrl)) {
            imageView.setBackgroundResource( imageView.errorResId);
            imageView.loadState= 3;
            if (imageView.recycleListener != null) {
                imageView.recycleListener.onEnd();
            }
        }
    }

    @Override
    public final Bitmap loadCachedBitmap(String uri) {
        if (!TextUtils.isEmpty( imageView.imageTag)) {
            // The path is imageTag plus the hash of the uri, adding a separator only when one is
            // missing: both /a/thumbs and /a/thumbs/ give /a/thumbs/ followed by the hash.
            return QrCodeUtils.decodeBitmap(new StringBuilder( String.valueOf(imageView.imageTag)).append(imageView.imageTag.endsWith(File.separator) ? "" : File.separator).append(HashUtils.hash(uri)).toString(), -1, -1);
        }
        return null;
    }

    @Override
    public final Bitmap processBitmap(String uri, Bitmap bitmap) {
        Bitmap bitmapResponse= bitmap;
        if (imageView.bitmapSource != null) {
            // A bitmap source replaces the loaded bitmap entirely, before rounding and saving.
            bitmapResponse = imageView.bitmapSource.getBitmap();
        }

        if ( imageView.roundCorners) {
            // 圆角
            bitmapResponse = QrCodeUtils.toRoundBitmap(bitmapResponse);
        }

        // Saved after rounding, so the file that loadCachedBitmap later reads holds the rounded
        // image under the same hashed name.
        if (!TextUtils.isEmpty( imageView.imageTag)) {
            // 保存
            QrCodeUtils.saveBitmap(bitmapResponse, imageView.imageTag, HashUtils.hash(uri));
        }
        return super.processBitmap(uri,bitmapResponse);
    }
}
