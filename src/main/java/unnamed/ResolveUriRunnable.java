/*
 * Runnable that compresses and saves a picked photo through the chooser activity, then posts the
 * resulting uri to the activity's handler as a message whose what is 1.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;

import com.cloud.habit.activity.PhotoChooserActivity;

public final class ResolveUriRunnable implements Runnable {
    private final Uri uri;
    final com.cloud.habit.activity.PhotoChooserActivity activity;

    public ResolveUriRunnable(com.cloud.habit.activity.PhotoChooserActivity
                                              photoChooserActivity, Uri source) {
        activity = photoChooserActivity;
        uri = source;
    }

    public final void run() {
        Uri original = uri;
        // Compression runs on whichever thread executes this runnable, and the result returns only
        // through the handler message.
        Uri saved = activity.compressAndSave(activity.getBaseContext(), uri);
        Uri result = saved;
        // fall back to the original uri when nothing was produced
        if(saved == null) {
            result = original;
        }

        // obtainMessage gives a Message bound to this handler, and the uri travels in obj, so the
        // receiver must cast it back to Uri.
        Message message = activity.mHandler.obtainMessage();
        message.what = 1;
        message.obj = result;
        activity.mHandler.sendMessage(message);
    }
}
