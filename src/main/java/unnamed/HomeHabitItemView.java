/*
 * Home list row for one of the user's habits. Once data is bound, a tap opens that habit's sign
 * screen, and refresh fills the type icon, name, days kept and status icon from the habit.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

/**
 * Home list row for one of the user's habits: type icon, name, days kept and status icon.
 */
public class HomeHabitItemView extends MRelativeLayout<Habit> {
	@ViewInject
	protected MThumbImageView imgicon;
	@ViewInject
	private TextView tvhabit;
	@ViewInject
	private TextView tvday;
	@ViewInject
	protected ImageView imgstatus;

	public HomeHabitItemView(Context context) {
		super(context);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		// The listener reads owner.data when tapped, so it opens whichever habit the row holds at
		// that moment.
		setOnClickListener(new HomeHabitClickListener(this));
	}

	@Override
	public void refresh() {
		imgicon.setImageUrl(data.typeicon);
		tvhabit.setText(data.name);
		// For a signday of 12 this shows "已坚持：12天".
		tvday.setText("已坚持：" + data.signday + "天");
		imgstatus.setImageResource(data.getStatusIcon());
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_home_listitem;
	}
}
