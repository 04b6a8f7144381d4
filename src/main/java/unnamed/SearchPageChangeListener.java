/*
 * Reruns SearchActivity.search with the text in tvkeyword whenever a page is selected; an empty
 * keyword does nothing. The two scroll callbacks are intentionally empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cloud.habit.app.activity.discovery.SearchActivity;

public final class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
	final SearchActivity activity;
	
	public SearchPageChangeListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		String keyword = activity.tvkeyword.getText().toString();
		if (!StringUtils.isEmpty(keyword)) {
			SearchActivity.search(activity, keyword);
		}
	}
}
