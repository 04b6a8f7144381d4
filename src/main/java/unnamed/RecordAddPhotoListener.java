/*
 * Click listener that opens PhotoChooserActivity from RecordAddActivity with the "album" extra set
 * to 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.activity.PhotoChooserActivity;
import com.cloud.habit.app.activity.habit.RecordAddActivity;

/** 相册点击监听器 **/
public final class RecordAddPhotoListener implements View.OnClickListener {

    final RecordAddActivity activity;

    public RecordAddPhotoListener(RecordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 弹出相册
        Intent intent = new Intent(activity, PhotoChooserActivity.class);
        intent.putExtra("album", 1);
        // The activity is started for a result, so its result comes back to RecordAddActivity's
        // onActivityResult under request code 1001.
        activity.startActivityForResult(intent, 1001);
    }
}
