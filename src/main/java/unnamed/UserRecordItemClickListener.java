package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.RecordListActivity;

/**
 * Opens the record list for the row's habit, passing the habit as the "entity" extra.
 */
final class UserRecordItemClickListener implements View.OnClickListener {
  final UserRecordItemView item;

  UserRecordItemClickListener(UserRecordItemView item) {
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Intent intent;
    (intent = new Intent(this.item.mContext, RecordListActivity.class)).putExtra("entity", this.item.data);
    this.item.mContext.startActivity(intent);
  }
}
