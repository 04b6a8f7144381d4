/*
 * Two-tab bar for the coin and score logs. The tab bar base switches tabs, and this class colors
 * the tab text: the title bar color when selected and the main foreground color when not.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cloud.habit.R;
import com.cloud.habit.widget.clickedtab.ClickedTabBar;

/**
 * Coin and score tabs of the exchange and financial log screens.
 */
public class LogTabBar extends ClickedTabBar {
	public LogTabBar(Context context) {
		super(context);
	}

	public LogTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_log_tabbar;
	}

	@Override
	public int[] getTabIds() {
		return new int[] {R.id.tab01, R.id.tab02, 0};
	}

	/**
	 * The view is cast to TextView, so each tab id must name a TextView in the layout.
	 */
	@Override
	public void onTabSelected(int i, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.widget_titlebar_bg));
	}

	@Override
	public void onTabUnselected(int i, View view) {
		((TextView) view).setTextColor(getResources().getColor(R.color.main_fg));
	}
}
