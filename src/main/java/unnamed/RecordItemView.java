/*
 * Home habit row where the whole row and its icon share one click handler, and both open the
 * habit's record list.
 */
package unnamed;

import android.content.Context;

public final class RecordItemView extends HomeHabitItemView {

    public RecordItemView(Context context) {
        super(context);
    }

    public final void onDataReady() {
        super.onDataReady();
        RecordItemClickListener clickListener = new RecordItemClickListener(this);
        setOnClickListener(clickListener);
        imgicon.setOnClickListener(clickListener);
    }
}
