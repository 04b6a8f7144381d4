/*
 * Shows one page of the zoom viewer. It inflates widget_zoomimageview, wraps an MZoomImageView and
 * adds a LoadingBar. It implements ImageController by passing scale calls to the inner view, with
 * a guard for the case where that view is missing. Its data is a url that bindData loads, using
 * the fitScreen flag set through setZoomable.
 */
package com.cloud.habit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cloud.habit.R;
import com.cloud.habit.widget.imageview.MZoomImageView;
import com.cloud.habit.widget.layoutview.MFrameLayout;
import com.cloud.habit.widget.loading.LoadingBar;

import unnamed.ImageController;
import unnamed.ScreenInfo;
import unnamed.VisibilityTarget;
import unnamed.ZoomImageViewListener;

public class ZoomImageView extends MFrameLayout<String> implements ImageController {

	/** 图片 */
	protected MZoomImageView imageView;
	/** 透明的遮罩层 */
	protected View floatLayer;
	/** loading */
	public VisibilityTarget loadingBar;
	/** 是否要缩放以适应屏幕 */
	protected boolean fitScreen;

	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.widget_zoomimageview;
	}

	@Override
	public final void onViewCreated() {
		imageView = (MZoomImageView) findViewById(R.id.zoomimageview_imageview);
		floatLayer = findViewById(R.id.zoomimageview_floatlayer);

		// The loading bar is created hidden and added full width at child index 1, centred
		// vertically.
		loadingBar = new LoadingBar(getContext());
		loadingBar.setVisibility(View.GONE);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		addView((View) loadingBar, 1, lp);
	}

	@Override
	public final void onDataReady() {

		imageView.disableThumbnail();
		// The image size is capped at the screen width by 0.75 of that width. For example, a width
		// of 1080 gives 1080 × 810.
		imageView.setMaxSize(ScreenInfo.getInstance().screenWidth,
				(int) (ScreenInfo.getInstance().screenWidth * 0.75));
		imageView.clearThumbRes();

		// 设置默认图
		imageView.resetDefaultImage();
		imageView.resetErrorImage();
		// The recycle listener is built from this page.
		imageView.setRecycleListener(new ZoomImageViewListener(this));
	}

	@Override
	public final void bindData() {
		imageView.loadUrl(data, fitScreen);
	}

	@Override
	public final void setGestureDetector(GestureDetector gestureDetector) {
		if (imageView != null)
			imageView.gestureDetector = gestureDetector;
	}

	@Override
	public final void applyMaxScale() {
		if (imageView != null) {
			// After the bound changes, the current scale is applied again.
			imageView.maxScale = 5f;
			imageView.setZoomScale(imageView.scale);
		}
	}

	@Override
	public final void applyMinScale() {
		if (imageView != null) {
			// The current scale is applied again after the lower bound moves to 0.1.
			imageView.minScale = 0.1f;
			imageView.setZoomScale(imageView.scale);
		}
	}

	@Override
	public final void resetScale() {
		if (imageView != null) {
			// This sets the scale to 1 at once, without animation.
			imageView.setZoomScale(1.0f);
		}
	}

	@Override
	public final void setScale(float tarScale) {
		if (imageView != null) {
			// Unlike resetScale, this animates toward the target scale.
			imageView.animateZoomTo(tarScale);
		}
	}

	@Override
	public final float getScale() {
		// Returns -1 when the inner view is missing, which is the case before onViewCreated.
		if (imageView != null)
			return imageView.scale;
		return -1;
	}

	@Override
	public final float getMinScale() {
		// This reports fitScale, not the minScale set by applyMinScale.
		if (imageView != null)
			return imageView.fitScale;
		return -1;
	}

	@Override
	public final void setZoomable(boolean zoomable) {
		// The flag is stored only, and it affects the next bindData.
		this.fitScreen = zoomable;
	}

	@Override
	public final void setDataSource(String url) {
		bind(url);
	}

	@Override
	public final Bitmap getBitmap() {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			// A drawable that is not a BitmapDrawable yields null.
			if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			}
		}

		return null;
	}
}
