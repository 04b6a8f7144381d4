/*
 * Opens the record list for the Habit bound to any MRelativeLayout row, passing the whole Habit
 * object as the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.RecordListActivity;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

final class RecordClickListener implements View.OnClickListener{
	final MRelativeLayout<Habit> view;
	RecordClickListener(MRelativeLayout<Habit> view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
    	Intent intent = new Intent(view.mContext, RecordListActivity.class);
        intent.putExtra("entity", view.data);
        view.mContext.startActivity(intent);
    }
}
