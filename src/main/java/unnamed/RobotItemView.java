/*
 * List row for a WechatUser that shows the user's id and nickname and returns that user to the
 * calling screen when tapped.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public final class RobotItemView extends MRelativeLayout<WechatUser> {
    @ViewInject
    private TextView tvnick;

    public RobotItemView(Context context) {
        super(context);
    }

    public final void onDataReady() {
        super.onDataReady();
        setOnClickListener(new RobotSelectListener(this));
    }

    public final void refresh() {
        // An id of 7 and a username of "bot" display as "[7] bot".
        tvnick.setText("[" + data.id + "] " + data.username);
    }

    public final int getLayoutId() {
        return R.layout.view_robot_listitem;
    }
}
