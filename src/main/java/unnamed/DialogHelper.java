package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cloud.habit.Application;
import com.cloud.habit.R;

/**
 * 对话框Helper
 */
public final class DialogHelper {
    /**
     * 显示确认框
     */
    public static CustomDialog showConfirmDialog(Context context, CharSequence content, View.OnClickListener listener) {
        // The cancel button has no listener, so tapping it does nothing beyond what CustomDialog
        // does by default.
        return showDialog(context, "", content, listener, null);
    }

    /** The bitmap scaled to a size within the given bounds; the source is recycled when asked. */
    public static Bitmap scaleBitmap(Bitmap src, int minWidth, int maxWidth, int minHeight, int maxHeight, boolean recycle) {
        int width = Math.max(minWidth, Math.min(maxWidth, src.getWidth()));
        int height = Math.max(minHeight, Math.min(maxHeight, src.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && scaled != src) src.recycle();
        return scaled;
    }

    /**
     * 显示对话框: ok and cancel each with their own listener
     */
    public static CustomDialog showDialog(Context context, CharSequence title, CharSequence content,
            View.OnClickListener listener, View.OnClickListener cancelListener) {
        // Button labels come from resources.
        String textYes = context.getResources().getString(R.string.dialog_ok);
        String textNo = context.getResources().getString(R.string.dialog_cancel);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // The view is inflated with the builder's own context and no parent, so its layout
        // parameters are left to the dialog.
        View view = LayoutInflater.from(builder.mContext).inflate(R.layout.widget_mdialog, null);
        builder.contentView = view;
        builder.mGravity = Gravity.CENTER_VERTICAL;
        builder.title = title;
        builder.message = content;
        builder.positiveText = textYes;
        builder.positiveListener = listener;
        builder.negativeText = textNo;
        builder.negativeListener = cancelListener;
        CustomDialog dialog = builder.create();
        // The dialog is already showing when returned, so callers must not call show() again.
        dialog.show();
        return dialog;
    }

    /** Saves bitmap as a JPEG in dir/name. */
    public static Uri saveBitmap(Bitmap bitmap, String dir, String name) {
        return QrCodeUtils.saveBitmap(bitmap, Long.MAX_VALUE, dir, name);
    }

    /** Tells the media scanner of a new file, so the album shows it. */
    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(Application.getContext(), new String[] {path}, null, null);
    }

    /**
     * Reports a push action (1028: a notification opened) for the push message msgId. No push SDK
     * is in the build to take the report: it goes to the log.
     */
    public static void reportAction(String msgId, int action, String data, Context context) {
        LogUtil.i("JPush", "report action " + action + " for " + msgId);
    }
}
