/*
 * First-run guide made of three image pages in a ViewPager. initData builds the pages once into a
 * list, and the adapter serves pages from that list. The guide ends by opening LoginActivity,
 * setting "guid_app_1.0.0" to true and finishing. That happens when the last image is tapped, when
 * back is pressed, or when a long right-to-left fling is made on the last page. Every touch passes
 * through a GestureDetector in dispatchTouchEvent before the pager sees it. The page listener
 * keeps currentPage up to date so the fling handler knows when the last page is showing.
 */
package com.cloud.habit.app.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cloud.habit.R;
import com.cloud.habit.activity.BaseActivity;
import com.cloud.habit.utils.ViewInject;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideEnterClickListener;
import unnamed.PreferenceUtils;
import unnamed.ScreenInfo;

/**
 * 用户引导页
 */
public class UserGuidActivity extends BaseActivity {
    @ViewInject(R.id.guide_view)
    private ViewPager viewPager;
    private List<View> pages;
    /**
     * This is updated only by onPageSelected; it starts at 0 to match the pager's first page.
     */
    private int currentPage = 0;
    private GestureDetector gestureDetector;
    /**
     * One third of the screen width, for example 360 px on a 1080 px wide screen.
     */
    private int minSwipeDistance;

    /**
     * 创建引导页
     */
    private View createGuidePage(int position) {
        // The view is inflated without a parent, because the adapter adds it to the pager later.
        View view = LayoutInflater.from(this).inflate(R.layout.view_userguid_item, null);
        ImageView imgguid = (ImageView) view.findViewById(R.id.imgguid);
        // Positions 0 and 1 get fixed images. Any other position gets the last image, which is the
        // only page with a click listener that ends the guide.
        if (position == 0) {
            imgguid.setImageResource(R.drawable.userguide0);
        } else if (position == 1) {
            imgguid.setImageResource(R.drawable.userguide1);
        } else {
            imgguid.setImageResource(R.drawable.userguide2);
            imgguid.setOnClickListener(new GuideEnterClickListener(this));
        }
        return view;
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        this.viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected final void initData() {
        super.initData();
        // dispatchTouchEvent uses the detector without a null check, so it has to exist before the
        // first touch arrives.
        this.gestureDetector = new GestureDetector(new SwipeListener());
        this.minSwipeDistance = ScreenInfo.getInstance().screenWidth / 3;
        this.pages = new ArrayList<View>();
        // There are exactly three pages: getCount returns the list size, and onFling treats index
        // size - 1 (here 2) as the last page.
        this.pages.add(createGuidePage(0));
        this.pages.add(createGuidePage(1));
        this.pages.add(createGuidePage(2));
        this.viewPager.setAdapter(new GuidePagerAdapter());
    }

    private void completeGuide() {
        this.openActivity(LoginActivity.class);
        // Setting this flag stops LoginActivity's initData from sending the user back to this
        // guide.
        PreferenceUtils.putBoolean("guid_app_1.0.0", true);
        this.finish();
    }

    public static void onGuideSwiped(UserGuidActivity userGuidActivity) {
        userGuidActivity.completeGuide();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports a gesture as handled, for example a fling that ends the guide,
        // the event becomes ACTION_CANCEL. The pager and its children then drop that touch
        // sequence.
        if (this.gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guide);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back ends the guide just like finishing it normally, and returns false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.completeGuide();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class GuidePagerAdapter extends PagerAdapter {
        /**
         * Pages are only removed from the pager, not discarded; they stay in the list, so
         * instantiateItem can add the same view again.
         */
        public final void destroyItem(final View arg0, final int arg1, final Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        public final void finishUpdate(final View view) {
        }

        public final int getCount() {
            return UserGuidActivity.this.pages.size();
        }

        public final Object instantiateItem(final View view, final int position) {
            ((ViewPager) view).addView((View) UserGuidActivity.this.pages.get(position));
            return UserGuidActivity.this.pages.get(position);
        }

        public final boolean isViewFromObject(final View view, final Object obj) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == obj;
        }

        public final void restoreState(final Parcelable arg0, final ClassLoader arg1) {
        }

        public final Parcelable saveState() {
            // Returning null means the pager keeps no adapter state between saves.
            return null;
        }

        public final void startUpdate(final View view) {
        }
    }

    final class PageChangeListener implements ViewPager.OnPageChangeListener {
        public final void onPageScrolled(final int position, final float arg1, final int arg2) {

        }

        public final void onPageSelected(final int position) {
            // The fling handler reads this value to tell whether the last page is showing.
            UserGuidActivity.this.currentPage = position;
        }

        public final void onPageScrollStateChanged(final int arg0) {
        }
    }

    final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Trace on a 1080 px screen (minimum 360) on page 2: a fling from x=900 to x=400 gives
            // a difference of 500, which is mostly horizontal and at least 360, so the guide ends.
            // A fling from x=400 to x=900 gives -500 and passes the outer check, but the inner
            // test needs a positive difference, so it returns false.
            if (UserGuidActivity.this.currentPage == UserGuidActivity.this.pages.size() - 1) {
                if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())
                        && (e1.getX() - e2.getX() <= -UserGuidActivity.this.minSwipeDistance || e1.getX() - e2.getX() >= UserGuidActivity.this.minSwipeDistance)) {
                    if (e1.getX() - e2.getX() >= UserGuidActivity.this.minSwipeDistance) {
                        UserGuidActivity.onGuideSwiped(UserGuidActivity.this);
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
