package com.zenralix.security.ui.network;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenralix.security.R;

/**
 * Three pages whose fragments are stored on the activity, so getItem and the page listener see the
 * same instances.
 */
final class NetworkPagerAdapter extends FragmentPagerAdapter {
	final NetworkMainActivity activity;
	String[] pageTitles;

	public NetworkPagerAdapter(NetworkMainActivity act, FragmentManager fm) {
		super(fm);
		this.activity = act;
		pageTitles = new String[3];
		pageTitles[0] = act.getString(R.string.PageTitle_Stats);
		pageTitles[1] = act.getString(R.string.PageTitle_Record);
		pageTitles[2] = act.getString(R.string.PageTitle_Limit);
	}

	@Override
	public int getCount() {
		// Must match pageTitles and the getItem cases.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles[position];
	}

	@Override
	public Fragment getItem(int pos) {
		switch (pos) {
		case 0: {
			if (this.activity.trafficFragment == null) {
				this.activity.trafficFragment = new NetworkTrafficFragment();
			} else {
				return this.activity.trafficFragment;
			}
			return this.activity.trafficFragment;
		}
		case 1: {
			if (this.activity.accessFragment == null) {
				this.activity.accessFragment = new NetworkAccessFragment();
			} else {
				return this.activity.accessFragment;
			}
			return this.activity.accessFragment;
		}
		case 2: {
			if (this.activity.statsFragment == null) {
				this.activity.statsFragment = new TrafficStatsFragment2();
			} else {
				return this.activity.statsFragment;
			}
			return this.activity.statsFragment;
		}
		// Positions outside 0-2 return null, which the page listener checks before calling.
		default:
			return null;
		}
	}
}
