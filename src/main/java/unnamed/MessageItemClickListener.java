package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.message.DetailActivity;

/**
 * Opens the tapped message's detail; a delete there comes back under request code 1005.
 */
public final class MessageItemClickListener implements View.OnClickListener {
	final MessageItemView item;
	public MessageItemClickListener(MessageItemView item) {
		this.item = item;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(item.mContext, DetailActivity.class);
		intent.putExtra("entity", item.data);
		((Activity) item.mContext).startActivityForResult(intent, 1005);
	}
}
