/*
 * Opens the record list activity for the habit bound to a HabitStatusItemView, passing the whole
 * habit object as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.RecordListActivity;

import java.io.Serializable;

final class HabitStatusClickListener implements View.OnClickListener {
    final HabitStatusItemView owner;

    HabitStatusClickListener(HabitStatusItemView itemView) {
        owner = itemView;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(owner.mContext, RecordListActivity.class);

        // The cast selects the Serializable overload of putExtra, so the bound data must implement
        // Serializable or the cast throws at runtime.
        intent.putExtra("entity", (Serializable) owner.data);

        owner.mContext.startActivity(intent);
    }
}
