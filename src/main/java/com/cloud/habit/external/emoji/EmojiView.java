/*
 * A five-page emoji picker. init inflates the layout, finds five page dots, inflates five grids
 * from one grid layout and takes the icon and name arrays from EmojiResources. It fills the first
 * grid, then sets an EmojiPagerAdapter that reads the grids through getGridViews. When a page is
 * selected, showPage marks its dot, refills its grid and attaches an EmojiGridClickListener for
 * that page's arrays. The picker must be given a field through attachEditText.
 */
package com.cloud.habit.external.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.cloud.habit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EmojiGridClickListener;
import unnamed.EmojiPagerAdapter;
import unnamed.EmojiResources;

public class EmojiView extends LinearLayout {

	/**
	 * Arrays numbered 1–5 belong to grids and dots 0–4. Every icons array needs at least 21
	 * entries.
	 */
	private int[] page1Icons, page2Icons, page3Icons, page4Icons, page5Icons;
	private String[] page1Names, page2Names, page3Names, page4Names, page5Names;

	private ViewPager viewPager;
	private ArrayList<GridView> gridViews;

	private ImageView pageDot0, pageDot1, pageDot2, pageDot3, pageDot4;

	/**
	 * Null until attachEditText is called.
	 */
	public EditText editText;

	private GridView grid0, grid1, grid2, grid3, grid4;

	public EmojiView(Context context) {
		super(context);
		init(context);
	}

	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EmojiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating into this view must happen first, because the findViewById calls below depend
		// on it.
		inflater.inflate(R.layout.widget_emoji, this);

		pageDot0 = (ImageView) this.findViewById(R.id.page0_select);
		pageDot1 = (ImageView) this.findViewById(R.id.page1_select);
		pageDot2 = (ImageView) this.findViewById(R.id.page2_select);
		pageDot3 = (ImageView) this.findViewById(R.id.page3_select);
		pageDot4 = (ImageView) this.findViewById(R.id.page4_select);

		page1Icons = EmojiResources.page1Icons;
		page1Names = EmojiResources.page1Names;
		page2Icons = EmojiResources.page2Icons;
		page2Names = EmojiResources.page2Names;
		page3Icons = EmojiResources.page3Icons;
		page3Names = EmojiResources.page3Names;
		page4Icons = EmojiResources.page4Icons;
		page4Names = EmojiResources.page4Names;
		page5Icons = EmojiResources.page5Icons;
		page5Names = EmojiResources.page5Names;

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);

		LayoutInflater mLi = LayoutInflater.from(this.getContext());

		gridViews = new ArrayList<GridView>();

		// Grids are inflated with no parent, so they are not attached here. They are handed over
		// only through gridViews, in page order 0 to 4.
		grid0 = (GridView) mLi.inflate(R.layout.widget_emoji_grid, null);
		gridViews.add(grid0);

		grid1 = (GridView) mLi.inflate(R.layout.widget_emoji_grid, null);
		gridViews.add(grid1);

		grid2 = (GridView) mLi.inflate(R.layout.widget_emoji_grid, null);
		gridViews.add(grid2);

		grid3 = (GridView) mLi.inflate(R.layout.widget_emoji_grid, null);
		gridViews.add(grid3);

		grid4 = (GridView) mLi.inflate(R.layout.widget_emoji_grid, null);
		gridViews.add(grid4);

		// The page listener fills a grid only when a page is selected, so page 0 is filled here,
		// before the adapter is set.
		this.showPage(pageDot0, grid0, page1Icons, page1Names);

		EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	/** Picked emoji are written into this field. */
	public void attachEditText(EditText editText) {
		this.editText = editText;
	}

	public static ArrayList<GridView> getGridViews(EmojiView emojiView) {
		return emojiView.gridViews;
	}

	// / 显示某一页的表情
	private void showPage(ImageView dot, GridView gridView, int[] icons, final String[] names) {
		
		// 设置用于区分页标识的小圆点为不选中状态
		pageDot0.setImageDrawable(getResources().getDrawable(R.drawable.emoji_dot_unselect));
		pageDot1.setImageDrawable(getResources().getDrawable(R.drawable.emoji_dot_unselect));
		pageDot2.setImageDrawable(getResources().getDrawable(R.drawable.emoji_dot_unselect));
		pageDot3.setImageDrawable(getResources().getDrawable(R.drawable.emoji_dot_unselect));
		pageDot4.setImageDrawable(getResources().getDrawable(R.drawable.emoji_dot_unselect));
		// 将当前页表示的小圆点设置为选中状态
		dot.setImageDrawable(getResources().getDrawable(R.drawable.emoji_dot_select));

		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Exactly the first 21 icons are shown. Extra entries are ignored, and fewer than 21
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 21; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", icons[i]);
			listItems.add(listItem);
		}
		// Only the "image" key is mapped, into R.id.image. The names do not appear in the grid and
		// go only to the click listener.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this.getContext(), listItems, R.layout.widget_emoji_griditem, new String[] { "image" }, new int[] { R.id.image });
		gridView.setAdapter(simpleAdapter);
		// A new adapter and click listener replace the old ones each time a page is shown.
		gridView.setOnItemClickListener(new EmojiGridClickListener(this,icons,names));
	}

	// 指引页面改监听器
	final class PageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Position 0 maps to the page1 arrays, and so on up to position 4 and page5. Any other
		 * position changes nothing.
		 */
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				showPage(pageDot0, grid0, page1Icons, page1Names);
				break;
			case 1:
				showPage(pageDot1, grid1, page2Icons, page2Names);
				break;
			case 2:
				showPage(pageDot2, grid2, page3Icons, page3Names);
				break;
			case 3:
				showPage(pageDot3, grid3, page4Icons, page4Names);
				break;
			case 4:
				showPage(pageDot4, grid4, page5Icons, page5Names);
				break;
			}
		}
	}

}
