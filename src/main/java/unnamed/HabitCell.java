package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.app.view.discovery.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.imageview.MThumbImageView;
import com.cloud.habit.widget.layoutview.MRelativeLayout;

/**
 * A habit row of the type-habit list: owner, habit and follow count, and of the latest record
 * what the layout of the cell type holds. A tap on the row or its picture opens the habit's record
 * list, as on the discovery list; a tap on the follow count goes to the cell listener.
 */
public abstract class HabitCell extends MRelativeLayout<Habit> implements View.OnClickListener {

	/**
	 * This stays null until setCellListener is called, and follow taps are ignored until then.
	 */
	protected ListView.OnFollowResultListener cellListener;

	@ViewInject
	protected TextView tvnick;
	@ViewInject
	protected TextView tvhabit;
	@ViewInject
	protected TextView tvfollowed;
	// only in the layouts of the cell types that show them
	@ViewInject
	protected TextView tvcontent;
	@ViewInject
	protected MThumbImageView imgpic;
	@ViewInject
	protected TextView tvdate;

	public HabitCell(Context context) {
		super(context);
	}

	public final void setCellListener(ListView.OnFollowResultListener listener) {
		this.cellListener = listener;
	}

	@Override
	public void onViewCreated() {
		// The follow count doubles as the follow button.
		tvfollowed.setOnClickListener(this);
		// The row and its picture share one listener, so both open the same record list.
		OnClickListener recordClick = new RecordClickListener(this);
		setOnClickListener(recordClick);
		// imgpic is null in layouts without a picture.
		if (imgpic != null) imgpic.setOnClickListener(recordClick);
	}

	@Override
	public void refresh() {
		tvnick.setText(data.username);
		tvhabit.setText(data.name);
		tvfollowed.setText(String.valueOf(data.follownum));
		// A followstatus of 0 means not followed. Any other value shows the followed icon.
		tvfollowed.setCompoundDrawablesWithIntrinsicBounds(0, data.followstatus == 0 ? R.drawable.habit_unfollow : R.drawable.habit_follow, 0, 0);
		// These views are null in cell layouts that lack them, so each is checked on its own.
		if (tvcontent != null) tvcontent.setText(data.recentword);
		if (imgpic != null) imgpic.setImageUrl(data.recentimg);
		if (tvdate != null) tvdate.setText(StringUtils.formatTime(data.recenttime));
	}

	// follows the habit, or unfollows a followed one
	@Override
	public void onClick(View v) {
		if (cellListener != null) {
			// The same followstatus test as the icon decides the action, so what is shown and what
			// is sent always agree.
			cellListener.onFollowAction(data, data.followstatus == 0 ? MessageOp.follow : MessageOp.unfollow);
		}
	}
}
