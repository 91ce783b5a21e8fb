package com.zenralix.security.ui.widgets;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages made of ready views, each with an optional title.
 */
final class ViewTitleAdapter extends PagerAdapter {
	private View[] items = new View[0];
	private String[] titles;

	final void setItems(View[] views, String[] titles) {
		this.items = views;
		this.titles = titles;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView(items[position]);
		return items[position];
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return titles == null ? null : titles[position];
	}
}
