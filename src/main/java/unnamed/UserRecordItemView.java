package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Record row that hides the status image and opens that habit's record list when tapped.
 */
public final class UserRecordItemView extends HomeHabitItemView {
  public UserRecordItemView(Context context) {
    super(context);
  }

  @Override
  public final void onDataReady() {
    super.onDataReady();
    // Row and icon share one listener, so both taps open the same list.
    UserRecordItemClickListener listener = new UserRecordItemClickListener(this);
    this.setOnClickListener(listener);
    this.imgicon.setOnClickListener(listener);
  }

  @Override
  public final void refresh() {
    super.refresh();
    // Runs after the base refresh so the status image stays hidden.
    this.imgstatus.setVisibility(View.GONE);
  }
}
