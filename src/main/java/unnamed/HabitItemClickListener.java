/*
 * Opens the notice list screen for habit notices, using the row's context both to build the intent
 * and to start it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.message.ListActivity;
import com.cloud.habit.app.view.message.chat.HabitItem;

/**
 * Opens the list of habit notices.
 */
public final class HabitItemClickListener implements View.OnClickListener {
	final HabitItem item;

	public HabitItemClickListener(HabitItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// HabitItem.contextOf supplies the context, so the listener needs no context of its own.
		Intent intent = new Intent(HabitItem.contextOf(item), ListActivity.class);
		intent.putExtra("type", Notice.NoticeType.habit.getValue());
		HabitItem.contextOf(item).startActivity(intent);
	}
}
