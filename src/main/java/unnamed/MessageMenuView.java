/*
 * Swipe menu of a message row with a single delete button. A tap hands the row's notice to
 * itemListener, which the list sets through setItemListener.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.app.view.message.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MLinearLayout;

/**
 * Swipe menu of a message row; its delete action goes to the list's item listener.
 */
public final class MessageMenuView extends MLinearLayout<Notice> {
	/**
	 * While this is null, MessageMenuDeleteListener ignores taps on delete.
	 */
	protected ListView.ItemListener itemListener;

	@ViewInject
	protected TextView tvdelete;

	public MessageMenuView(Context context) {
		super(context);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.view_message_listmenu;
	}

	@Override
	public final void bindData() {
	}

	@Override
	public final void onDataReady() {
		super.onDataReady();
		tvdelete.setOnClickListener(new MessageMenuDeleteListener(this));
	}

	public final void setItemListener(ListView.ItemListener listener) {
		this.itemListener = listener;
	}
}
