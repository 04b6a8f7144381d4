/*
 * Click handler for a type list item that asks for confirmation and, on confirm, hands off to
 * CreateHabitStartListener.
 */
package unnamed;

import android.view.View;

final class CreateHabitDialogListener implements View.OnClickListener {
  final TypeListItemView item;

  CreateHabitDialogListener(TypeListItemView item) {
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    DialogHelper.showConfirmDialog(this.item.mContext, "是否创建这个习惯?", new CreateHabitStartListener(this));
  }
}
