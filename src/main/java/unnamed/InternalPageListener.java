/*
 * Passes each ViewPager event to every listener in the SwitchTabView's pageChangeListeners list. A
 * newly selected page also moves the tab bar to that page first, through setPage.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cloud.habit.widget.switchtab.SwitchTabView;

/**
 * Keeps the tab bar on the shown page and passes page changes on to the view's listeners.
 */
public final class InternalPageListener implements ViewPager.OnPageChangeListener {
	final SwitchTabView tabView;

	public InternalPageListener(SwitchTabView switchTabView) {
		this.tabView = switchTabView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The list can be null when no listener was added, so each callback checks it before
		// looping.
		if (tabView.pageChangeListeners != null) {
			for (ViewPager.OnPageChangeListener listener : tabView.pageChangeListeners) {
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tab bar is set before the other listeners hear of the selection, so they already see
		// it on the new page.
		tabView.setPage(position);
		if (tabView.pageChangeListeners != null) {
			for (ViewPager.OnPageChangeListener listener : tabView.pageChangeListeners) {
				listener.onPageSelected(position);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (tabView.pageChangeListeners != null) {
			for (ViewPager.OnPageChangeListener listener : tabView.pageChangeListeners) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}
}
