/*
 * Click handler for the personal info header that passes this header and MyHabitActivity to the
 * static navigate method of ListHeader.
 */
package unnamed;

import android.view.View;

import com.cloud.habit.app.activity.user.MyHabitActivity;
import com.cloud.habit.app.view.myinfo.ListHeader;

public final class OpenMyHabitListener implements View.OnClickListener {
    final ListHeader header;

    public OpenMyHabitListener(ListHeader listHeader) {
        header = listHeader;
    }
    public final void onClick(View view) {
        ListHeader.navigate(header, MyHabitActivity.class);
        return;
    }
}
