package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.cloud.habit.activity.PhotoChooserActivity;

/**
 * Main-thread side of PhotoChooserActivity: message 1 carries the compressed image Uri, which is
 * returned in the "data" extra with result code 1.
 */
public final class PhotoChooserHandler extends Handler {
	final PhotoChooserActivity activity;

	public PhotoChooserHandler(PhotoChooserActivity photoChooserActivity) {
		this.activity = photoChooserActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			if (activity.compressDialog != null) {
				activity.compressDialog.dismiss();
			}
			Intent intent = new Intent();
			intent.putExtra("data", (Uri) message.obj);
			activity.setResult(1, intent);
			activity.finish();
		}
	}
}
