package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cloud.habit.R;
import com.cloud.habit.activity.ZoomImageActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves the image on the current page to public storage and has the media scanner add it to the
 * gallery.
 */
public final class SaveImageClickListener implements View.OnClickListener {
    final ZoomImageActivity activity;

    public SaveImageClickListener(ZoomImageActivity zoomImageActivity) {
        this.activity = zoomImageActivity;
    }

    @Override
    public final void onClick(View v) {
        // The bitmap is null while the page's image is still loading.
        Bitmap bitmap = ZoomImageActivity.getZoomImageLayout(activity).getCurrentBitmap();
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        Uri uri = bitmap == null ? null : QrCodeUtils.saveBitmap(bitmap, FileUtils.getStoragePath(), fileName);
        if (uri == null) {
            ToastUtil.showToastRes(R.string.save2album_fail);
            return;
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtil.postToast(activity.getString(R.string.save2album_succ, uri.getPath()), Toast.LENGTH_SHORT);
    }
}
