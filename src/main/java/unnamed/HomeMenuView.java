/*
 * Swipe menu of a home row. Its two buttons pass the row's habit to the list's action listener: to
 * top as the primary action and delete as the secondary one.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.app.view.home.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MLinearLayout;

/**
 * Swipe menu of a home row: to top (primary) and delete (secondary).
 */
public final class HomeMenuView extends MLinearLayout<Habit> {
	/**
	 * HomeMenuClickListener reads this when a button is tapped; while it is null, taps do nothing.
	 */
	ListView.ItemActionListener actionListener;
	@ViewInject
	private TextView tvtotop;
	@ViewInject
	private TextView tvdelete;

	public HomeMenuView(Context context) {
		super(context);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_home_listmenu;
	}

	@Override
	public final void bindData() {
	}

	@Override
	public final void onDataReady() {
		super.onDataReady();
		tvtotop.setOnClickListener(new HomeMenuClickListener(this, true));
		tvdelete.setOnClickListener(new HomeMenuClickListener(this, false));
	}

	public final void setActionListener(ListView.ItemActionListener listener) {
		this.actionListener = listener;
	}
}
