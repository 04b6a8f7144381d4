package unnamed;

import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.RecordListActivity;

import java.io.Serializable;

/**
 * Passes the row's data as "entity"; it must be Serializable or the cast throws.
 */
final class UserRecordItemClickListener implements View.OnClickListener {
  final UserRecordItemView item;

  UserRecordItemClickListener(UserRecordItemView item) {
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    Intent intent;
    (intent = new Intent(this.item.mContext, RecordListActivity.class)).putExtra("entity", (Serializable)this.item.data);
    this.item.mContext.startActivity(intent);
  }
}
