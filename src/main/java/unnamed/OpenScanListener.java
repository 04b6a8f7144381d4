/*
 * Click handler for the personal info header that hands this header and ScanActivity to the static
 * ListHeader navigate method.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.habit.ScanActivity;
import com.cloud.habit.app.view.myinfo.ListHeader;

public final class OpenScanListener implements View.OnClickListener {
    final ListHeader header;

    public OpenScanListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.navigate(header, ScanActivity.class);
    }
}
