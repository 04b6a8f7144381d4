/*
 * Menu shown for a monitored habit; its delete label unfollows that habit after confirmation. The
 * unfollow goes through followListener, which the owner sets with setFollowListener; without it,
 * confirming does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.app.view.discovery.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.layoutview.MLinearLayout;

public final class MonitorHabitMenuView extends MLinearLayout<Habit> {

    protected ListView.OnFollowResultListener followListener;

    @ViewInject
    protected TextView tvdelete;

    public MonitorHabitMenuView(Context context) {
        super(context);
    }
    
	@Override
	public final void init(Context context) {
		super.init(context);
		// Keeps any existing FrameLayout params and changes only the left margin, creating
		// wrap-content params when none are set yet.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
		if(layoutParams == null){
			layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The negative 10dp left margin moves the menu 10dp left of where it would otherwise be
		// placed, and the 15dp top padding moves its content down.
		layoutParams.leftMargin = DensityUtil.dp2px(mContext, -10);
		setLayoutParams(layoutParams);
		setPadding(0, DensityUtil.dp2px(mContext, 15), 0, 0);
	}

    @Override
    public final int getLayoutId() {
        return R.layout.view_monitorhabit_listmenu;
    }

    @Override
    public final void bindData(){

    }

    @Override
    public final void onDataReady() {
        super.onDataReady();
        tvdelete.setOnClickListener(new DeleteClickListener(this));
    }

    public final void setFollowListener(ListView.OnFollowResultListener action) {
        this.followListener = action;
    }
}
