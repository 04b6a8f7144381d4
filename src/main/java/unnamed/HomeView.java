/*
 * Home screen layout: a vertical column with a title bar and a habit list. Once the injected views
 * are ready, the title bar's left button opens help and its right button starts type selection.
 * While the view is attached it listens for local sign broadcasts so the list refreshes after a
 * habit is signed, and it unregisters on detach.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.widget.LinearLayout;

import com.cloud.habit.Application;
import com.cloud.habit.R;
import com.cloud.habit.app.view.home.ListView;
import com.cloud.habit.utils.ViewInject;
import com.cloud.habit.widget.TitleBar;
import com.cloud.habit.widget.layoutview.MLinearLayout;

public final class HomeView extends MLinearLayout<Void> {

    @ViewInject
    public ListView lstdata;

    @ViewInject
    private TitleBar titlebar;
    
    /**
     * Created together with the view, so the same instance is registered on attach and
     * unregistered on detach.
     */
    protected BroadcastReceiver signReceiver = new SignBroadcastReceiver(this);

    public HomeView(Context context) {
        super(context);
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_main_home;
    }

    @Override
    public final void bindData(){

    }

    @Override
    public final void onDataReady(){
        super.onDataReady();
        titlebar.setLeftClickListener(new HelpClickListener(this));
        titlebar.setRightClickListener(new TypeClickListener(this));
    }
    
    @Override
	protected final void onAttachedToWindow() {
    	super.onAttachedToWindow();
		IntentFilter signFilter = new IntentFilter();
		signFilter.addAction("com.cloud.habit.ACTION_HABIT_SIGN");
		Application.getInstance().registerLocalReceiver(signReceiver, signFilter);
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Application.getInstance().unregisterLocalReceiver(signReceiver);
	}

}
