/*
 * ViewPager adapter over the emoji view's grid list: the page count is the list size, and page i
 * is grid i, added to the container when created and removed when destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.habit.external.emoji.EmojiView;

/**
 * Pages over the emoji view's grids, one grid a page.
 */
public final class EmojiPagerAdapter extends PagerAdapter {
	final EmojiView emojiView;

	public EmojiPagerAdapter(EmojiView emojiView) {
		this.emojiView = emojiView;
	}

	@Override
	public final int getCount() {
		return EmojiView.getGridViews(emojiView).size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View grid = EmojiView.getGridViews(emojiView).get(position);
		container.addView(grid);
		return grid;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The grid itself is the page key, so a view matches only its own grid.
		return view == object;
	}
}
