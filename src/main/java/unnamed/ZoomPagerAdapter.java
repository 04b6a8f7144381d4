/*
 * Pager adapter over the layout's URL array that reuses a fixed pool of image views. Each position
 * maps to a view by position modulo the pool size, the view is added to the pager only once, and
 * it is then pointed at that position's URL.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cloud.habit.widget.ZoomImageLayout;

public final class ZoomPagerAdapter extends PagerAdapter {
	final ZoomImageLayout layout;

	public ZoomPagerAdapter(ZoomImageLayout zoomImageLayout) {
		this.layout = zoomImageLayout;
	}

	@Override
	public final void destroyItem(View view, int position, Object object) {
	}

	@Override
	public final int getCount() {
		return ((String[]) ZoomImageLayout.getData(layout)).length;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		ViewPager viewPager = (ViewPager) container;
		int index = position % layout.imageViews.size();
		ImageController imageView = layout.imageViews.get(index);
		try {
			// A pooled view that is already attached is not added again; any exception from
			// addView is printed and ignored.
			if (((View) imageView).getParent() == null) {
				viewPager.addView((View) imageView, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both branches load the same URL; the only difference is that zooming is off for the
		// current page and on for the others.
		if (position == viewPager.getCurrentItem()) {
			imageView.setZoomable(false);
			String url = ((String[]) ZoomImageLayout.getData(layout))[position];
			imageView.setDataSource(url);
		} else {
			imageView.setZoomable(true);
			String url = ((String[]) ZoomImageLayout.getData(layout))[position];
			imageView.setDataSource(url);
		}
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check matches a
		// view to its page.
		return view == object;
	}
}
