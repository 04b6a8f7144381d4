/*
 * Keeps the zoom layout's current index in step with the pager, and loads the selected page's URL
 * into the pooled image view for that page.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cloud.habit.widget.ZoomImageLayout;

public final class ZoomPageChangeListener implements ViewPager.OnPageChangeListener {
	final ZoomImageLayout layout;

	public ZoomPageChangeListener(ZoomImageLayout zoomImageLayout) {
		this.layout = zoomImageLayout;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		layout.currentIndex = position;
		int index = position % layout.imageViews.size();
		ImageController imageView = layout.imageViews.get(index);
		// Zooming is turned off for the page just selected, as instantiateItem does for the
		// current item.
		imageView.setZoomable(false);
		// The position indexes the URL array directly, so it must be below the array length.
		String url = ((String[]) ZoomImageLayout.getData(layout))[position];
		imageView.setDataSource(url);
	}
}
