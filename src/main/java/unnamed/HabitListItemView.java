/*
 * List row for one habit showing the owner's avatar, nickname, habit name, formatted time and day
 * count. onDataReady attaches the click handlers and refresh copies the bound Habit fields into
 * the views.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

public class HabitListItemView extends MRelativeLayout<Habit> {

    @ViewInject
    protected MThumbImageView imgheader;
    @ViewInject
    protected TextView tvnick;
    @ViewInject
    protected TextView tvhabit;
    @ViewInject
    protected TextView tvdate;
    @ViewInject
    protected TextView tvday;
    public HabitListItemView(Context context) {
        super(context);
    }

    @Override
    public final void onDataReady() {
        super.onDataReady();
        // The avatar opens the owner's profile, while a tap anywhere else on the row opens the
        // habit's record list.
        imgheader.setOnClickListener(new HabitOwnerClickListener(this));
        setOnClickListener(new RecordListClickListener(this));
    }

    @Override
    public final void refresh() {
        imgheader.setImageUrl(data.icon);
        tvnick.setText(data.username);
        tvhabit.setText("坚持习惯：" + data.name);

        tvdate.setText(StringUtils.formatTime(data.time));
        // The day count is wrapped in fixed text, so a signday of 12 shows "已坚持：12天".
        tvday.setText("已坚持：" + data.signday + "天");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_monitorhabit_listitem;
    }
}
