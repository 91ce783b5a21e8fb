/*
 * Stacks a title indicator strip above a ViewPager in a vertical layout and wraps a small pager
 * API around them. Each constructor creates both children before init adds them. setItems builds a
 * fragment-based or view-based title adapter, and setAdapter installs it on the pager and links
 * the indicator to it. The indicator is hidden when there are fewer than two pages or no titles.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenralix.security.R;

public class ViewPagerEx extends LinearLayout {

	private ViewPager viewPager;
	private TitleIndicator titleIndicator;
	private PagerAdapter adapter;

	public ViewPagerEx(Context context) {
		super(context);
		viewPager = new ViewPager(context);
		titleIndicator = new TitleIndicator(context);
		init();
	}

	public ViewPagerEx(Context context, AttributeSet attr) {
		super(context, attr);
		viewPager = new ViewPager(context, attr);
		titleIndicator = new TitleIndicator(context, attr);
		init();
	}

	public ViewPagerEx(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		viewPager = new ViewPager(context, attr);
		titleIndicator = new TitleIndicator(context, attr, defStyle);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		// The pager is created in code and has no id of its own, and fragment-backed pager
		// adapters need their container to have one.
		viewPager.setId(0x12345678);
		int indicatorHeight = getResources().getDimensionPixelSize(
				R.dimen.indicator_height);
		// Added first, so the indicator sits above the pager at a fixed height from resources.
		addView(titleIndicator, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, indicatorHeight));
		addView(viewPager, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Converts 16 dp to pixels for the gap between pages, which is painted with
		// viewpager_margin.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1 + 15,
				getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setPageMarginDrawable(R.drawable.viewpager_margin);
		// Keeps up to three pages on each side of the current one attached instead of rebuilding
		// them on swipe.
		viewPager.setOffscreenPageLimit(3);
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
		viewPager.setAdapter(adapter);
		// The adapter must be on the pager before the indicator is linked, so the indicator sees
		// the pages; notifyDataSetChanged then refreshes its titles.
		titleIndicator.setViewPager(viewPager);
		titleIndicator.notifyDataSetChanged();
		// Zero or one page needs no title strip.
		if (adapter.getCount() < 2)
			titleIndicator.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
	}

	public void setCurrentItem(int index) {
		// Passes true, so the pager scrolls smoothly to the page instead of jumping.
		viewPager.setCurrentItem(index, true);
	}

	/**
	 * titles may be null, in which case the indicator is hidden after the adapter is installed.
	 */
	public void setItems(FragmentManager fm, Fragment[] items, String[] icons,
			String[] titles) {
		FragmentTitleAdapter adapter = new FragmentTitleAdapter(fm);
		adapter.setItems(items, titles);
		setAdapter(adapter);
		if (titles == null)
			titleIndicator.setVisibility(View.GONE);
	}

	public void setItems(View[] items, int[] titleResId) {
		// Resolves each string resource in order, so titles has the same length as titleResId.
		String[] titles = new String[titleResId.length];
		for (int i = 0; i < titleResId.length; i++) {
			titles[i] = getContext().getString(titleResId[i]);
		}
		setItems(items, titles);
	}

	public void setItems(View[] items, String[] titles) {
		ViewTitleAdapter adapter = new ViewTitleAdapter();
		adapter.setItems(items, titles);
		setAdapter(adapter);
		if (titles == null)
			titleIndicator.setVisibility(View.GONE);
	}

	/**
	 * The listener is handed to the title indicator, not set directly on the pager.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		titleIndicator.setOnPageChangeListener(listener);
	}

}
