package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.message.ListActivity;
import com.cloud.habit.app.view.message.chat.SystemItem;

/**
 * Opens the list of system notices.
 */
public final class SystemItemClickListener implements View.OnClickListener {
	final SystemItem item;

	public SystemItemClickListener(SystemItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(SystemItem.contextOf(item), ListActivity.class);
		intent.putExtra("type", Notice.NoticeType.system.getValue());
		SystemItem.contextOf(item).startActivity(intent);
	}
}
