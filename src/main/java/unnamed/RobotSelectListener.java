/*
 * Ends the hosting activity with RESULT_OK, handing the tapped row's WechatUser back to the caller
 * under "entity".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class RobotSelectListener implements View.OnClickListener {
    final RobotItemView owner;
    RobotSelectListener(RobotItemView itemView) {
        owner = itemView;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        // The row's context must be an Activity, because it is cast for setResult and finish right
        // after this.
        intent.putExtra("entity", (Serializable) owner.data);
        ((Activity)owner.mContext).setResult(Activity.RESULT_OK, intent);
        ((Activity)owner.mContext).finish();
    }
}
