package com.zenralix.security.ui.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages made of fragments, each with an optional title.
 */
final class FragmentTitleAdapter extends FragmentPagerAdapter {
	private Fragment[] items = new Fragment[0];
	private String[] titles;

	FragmentTitleAdapter(FragmentManager fm) {
		super(fm);
	}

	final void setItems(Fragment[] fragments, String[] titles) {
		this.items = fragments;
		this.titles = titles;
		notifyDataSetChanged();
	}

	@Override
	public final Fragment getItem(int position) {
		return items[position];
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return titles == null ? null : titles[position];
	}
}
