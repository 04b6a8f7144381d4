package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.habit.widget.switchtab.SwitchTabView;

/**
 * Pages of a SwitchTabView: its tabContents, each bound by the tab action when it is added.
 */
public final class TabPagerAdapter extends PagerAdapter {
	final SwitchTabView tabView;

	public TabPagerAdapter(SwitchTabView switchTabView) {
		this.tabView = switchTabView;
	}

	@Override
	public int getCount() {
		return tabView.tabContents == null ? 0 : tabView.tabContents.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = tabView.tabContents[position];
		container.addView(page);
		tabView.tabAction.bindTabView(position, page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
