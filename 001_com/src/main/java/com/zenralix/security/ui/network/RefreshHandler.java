/*
 * Handles message 256 from SpinnerSelectionListener. It picks the traffic fragment that matches
 * the two spinners of NetworkTrafficFragment and swaps it into the stats container. The type
 * spinner picks the fragment class, and except for the realtime view the period spinner picks its
 * variant and tag. Each fragment is looked up by its tag first, so one already in the manager is
 * reused instead of duplicated.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.R;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;

final class RefreshHandler extends Handler
{
	final NetworkTrafficFragment	fragment;

	RefreshHandler(NetworkTrafficFragment networkTrafficFragment)
	{
		this.fragment = networkTrafficFragment;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 256:
			// Drops queued refreshes, since each run reads the current spinner positions anyway.
			removeCallbacksAndMessages(null);
			try
			{
				String tag = null;
				Fragment target;
				// A message can still arrive after the fragment has been detached; the spinners
				// and manager are then left alone.
				if (fragment.isAdded() != true)
					return;
				int periodPosition = fragment.periodSpinner.getSelectedItemPosition();
				int typePosition = fragment.typeSpinner.getSelectedItemPosition();
				if (typePosition == 0)
				{
					// Example: type 0 with period 1 gives tag wifiMonthFm and, when none exists,
					// PermissionAppListFragment.newInstance(256).
					if (periodPosition == 0)
					{
						tag = "mobileMonthFm";
						Fragment mobileFragment = fragment.fragmentManager.findFragmentByTag(tag);
						if (mobileFragment != null)
							target = mobileFragment;
						else
							target = PermissionAppListFragment.newInstance(128);
					}
					else if (periodPosition == 1)
					{
						tag = "wifiMonthFm";
						Fragment mobileFragment = fragment.fragmentManager.findFragmentByTag(tag);
						if (mobileFragment != null)
							target = mobileFragment;
						else
							target = PermissionAppListFragment.newInstance(256);
					}
					else
					{
						target = null;
					}
				}
				else if (typePosition == 1)
				{
					if (periodPosition == 0)
					{
						tag = "mobileTodayFm";
						Fragment existing = fragment.fragmentManager.findFragmentByTag(tag);
						if (existing != null)
							target = existing;
						else
							target = NetPermFragment.newInstance(128);
					}
					else if (periodPosition == 1)
					{
						tag = "wifiTodayFm";
						Fragment existing = fragment.fragmentManager.findFragmentByTag(tag);
						if (existing != null)
							target = existing;
						else
							target = NetPermFragment.newInstance(256);
					}
					else
					{
						target = null;
					}
				}
				else if (typePosition == 2)
				{
					tag = "realtimeFm";
					Fragment existing = fragment.fragmentManager.findFragmentByTag(tag);
					if (existing != null)
						target = existing;
					else
						target = new NetworkStatsFragment();
				}
				else
				{
					target = null;
				}
				Pair pair = new Pair(tag, target);
				// The realtime view ignores the period choice, so its spinner is locked and set to
				// 1 on Wi-Fi and to 0 otherwise, including when there is no active network.
				if ("realtimeFm".equals(pair.first))
				{
					fragment.periodSpinner.setEnabled(false);
					NetworkInfo activeNetworkInfo = fragment.connectivityManager
							.getActiveNetworkInfo();
					if (activeNetworkInfo != null
							&& activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
					{
						fragment.periodSpinner.setSelection(1);
					}
					else
					{
						fragment.periodSpinner.setSelection(0);
					}
				}
				else
				{
					fragment.periodSpinner.setEnabled(true);
				}
				// A target already added is the one on screen, so nothing is swapped. For
				// positions outside the table, target is null and the catch ends the call.
				if (((Fragment) pair.second).isAdded())
					return;
				FragmentTransaction transaction = fragment.fragmentManager
						.beginTransaction();
				transaction.setCustomAnimations(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				Fragment current = fragment.fragmentManager
						.findFragmentById(R.id.traffic_stats_container);
				if (current != null && current.isAdded())
				{
					transaction.remove(current);
				}
				transaction.add(R.id.traffic_stats_container, (Fragment) pair.second,
						(String) pair.first);
				transaction.commit();
				// Applies the swap at once, so the next lookup by tag or container id sees it.
				fragment.fragmentManager.executePendingTransactions();
				return;
			}
			catch (Exception e)
			{
				return;
			}
		}
	}
}
