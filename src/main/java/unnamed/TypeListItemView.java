/*
 * List row showing a HabitType's icon, loaded from its URL, and name; once data is ready, tapping
 * the icon or the row starts the create-habit confirmation.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public final class TypeListItemView extends MRelativeLayout<HabitType> {
  @ViewInject
  private MThumbImageView imgicon;
  @ViewInject
  private TextView tvname;

  public TypeListItemView(Context context) {
    super(context);
  }

  @Override
  public final void onDataReady() {
    super.onDataReady();
    // One listener instance is shared by the icon and the row, so either tap shows the same dialog
    // for this item.
    CreateHabitDialogListener listener = new CreateHabitDialogListener(this);
    this.imgicon.setOnClickListener(listener);
    this.setOnClickListener(listener);
  }

  @Override
  public final void refresh() {
    this.imgicon.setImageUrl(this.data.icon);
    this.tvname.setText(this.data.name);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.view_type_listitem;
  }
}
