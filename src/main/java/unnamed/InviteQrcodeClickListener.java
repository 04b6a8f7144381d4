/*
 * Click listener that opens QrcodeActivity from the InviteActivity it holds, through
 * InviteActivity.openActivity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.InviteActivity;
import com.cloud.habit.app.activity.habit.QrcodeActivity;

/** 二维码点击监听器 **/
public final class InviteQrcodeClickListener implements View.OnClickListener {

    final InviteActivity activity;

    public InviteQrcodeClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InviteActivity.openActivity(activity, QrcodeActivity.class);
    }
}
