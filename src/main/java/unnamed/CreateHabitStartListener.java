/*
 * Confirm-button handler that opens CreateActivity for the clicked item's habit type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cloud.habit.app.activity.habit.CreateActivity;

final class CreateHabitStartListener implements View.OnClickListener {
  final CreateHabitDialogListener parent;

  CreateHabitStartListener(CreateHabitDialogListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(View view) {
    // The item's context must be an Activity, since only an Activity offers
    // startActivityForResult; any other context type throws ClassCastException here.
    Activity activity = (Activity)this.parent.item.mContext;
    Intent intent;
    (intent = new Intent(this.parent.item.mContext, CreateActivity.class)).putExtra("type", this.parent.item.data);
    activity.startActivityForResult(intent, 1005);
  }
}
