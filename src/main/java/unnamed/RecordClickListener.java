package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.RecordListActivity;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

import java.io.Serializable;

/**
 * Opens the record list for the row's habit, passing the habit as the "entity" extra.
 */
final class RecordClickListener implements View.OnClickListener{
	final MRelativeLayout<Habit> view;
	RecordClickListener(MRelativeLayout<Habit> view){
		this.view = view;
	}
    @Override
    public final void onClick(View v) {
    	Intent intent = new Intent(view.mContext, RecordListActivity.class);
        // The cast requires Habit to be Serializable, or putExtra will not compile.
        intent.putExtra("entity", (Serializable) view.data);
        view.mContext.startActivity(intent);
    }
}
