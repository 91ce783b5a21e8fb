/*
 * Supplies the three network pages to the pager. Each fragment is created on first request and
 * cached in a field of NetworkMainActivity, so later calls, including those from
 * NetworkPageChangeListener, get the same instance.
 */
package com.zenralix.security.ui.network;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenralix.security.R;

final class NetworkPagerAdapter extends FragmentPagerAdapter {
	final NetworkMainActivity activity;
	String[] pageTitles;

	public NetworkPagerAdapter(NetworkMainActivity act, FragmentManager fm) {
		super(fm);
		this.activity = act;
		// The title order must match the switch in getItem and the count of 3; a position outside
		// 0 to 2 throws here.
		pageTitles = new String[3];
		pageTitles[0] = act.getString(R.string.PageTitle_Stats);
		pageTitles[1] = act.getString(R.string.PageTitle_Record);
		pageTitles[2] = act.getString(R.string.PageTitle_Limit);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles[position];
	}

	@Override
	public Fragment getItem(int pos) {
		// Each case creates its fragment only while the activity field is null and otherwise
		// returns the stored one; unknown positions return null.
		switch (pos) {
		case 0: {
			if (this.activity.networkTrafficFragment == null) {
				this.activity.networkTrafficFragment = new NetworkTrafficFragment();
			} else {
				return this.activity.networkTrafficFragment;
			}
			return this.activity.networkTrafficFragment;
		}
		case 1: {
			if (this.activity.networkAccessFragment == null) {
				this.activity.networkAccessFragment = new NetworkAccessFragment();
			} else {
				return this.activity.networkAccessFragment;
			}
			return this.activity.networkAccessFragment;
		}
		case 2: {
			if (this.activity.trafficStatsFragment == null) {
				this.activity.trafficStatsFragment = new TrafficStatsFragment2();
			} else {
				return this.activity.trafficStatsFragment;
			}
			return this.activity.trafficStatsFragment;
		}
		default:
			return null;
		}
	}
}
