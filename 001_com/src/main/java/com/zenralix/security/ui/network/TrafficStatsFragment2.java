/*
 * Shows live connection details in a list, beside one of two child stats fragments picked by a
 * radio group. ConnectivityChangeReceiver is registered between onStart and onStop and rebuilds
 * the rows in infoItems. StatsUpdateRunnable then fills the network-specific rows, and
 * StatsHandler samples interface bytes to update the speed row. The children go into this
 * fragment's own fragment manager under the tags mobile and wifi, so they can be found again after
 * a restore.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.network.internal.InterfaceInfo;
import com.zenralix.security.service.network.internal.TrafficTotals;
import com.zenralix.security.ui.widgets.DisScrollListView;
import com.zenralix.security.utility.AppGroup;

import java.util.ArrayList;
import java.util.List;

public final class TrafficStatsFragment2 extends Fragment implements
		RadioGroup.OnCheckedChangeListener
{
	/**
	 * Interface whose counters StatsHandler samples; it is null while disconnected.
	 */
	InterfaceInfo			defaultInterface;

	private FragmentManager		fragmentManager;

	private RadioGroup			radioGroup;

	private Fragment			mobileFragment;

	/**
	 * Rows shown in the list, in order; ConnectivityChangeReceiver rebuilds them on each
	 * connectivity change.
	 */
	List	infoItems;

	AppTrafficAdapter2		adapter;

	/**
	 * Set by ConnectivityChangeReceiver; it selects the mobile or Wi-Fi branch in
	 * StatsUpdateRunnable.
	 */
	int						networkType;

	DisScrollListView				listView;

	private BroadcastReceiver	connectivityReceiver	= new ConnectivityChangeReceiver(this);

	ConnectivityManager			connectivityManager;

	Runnable					updateRunnable			= new StatsUpdateRunnable(this);

	Handler						statsHandler			= new StatsHandler(this);

	TelephonyManager			telephonyManager;

	WifiManager					wifiManager;

	/**
	 * Counters from the previous sample, which serve as the baseline for StatsHandler's
	 * bytes-per-second figure.
	 */
	TrafficTotals				lastTotals;

	/**
	 * Milliseconds between speed samples, read from the traffic_refresh setting; StatsHandler both
	 * divides by it and waits for it.
	 */
	int							refreshInterval;

	/**
	 * Each group pairs a row title with a value that the receiver, the runnable and the handler
	 * overwrite.
	 */
	AppGroup					speedGroup;

	AppGroup					ipGroup;

	AppGroup					connectionGroup;

	AppGroup					operatorGroup;

	AppGroup					linkGroup;

	AppGroup					ssidGroup;

	AppGroup					securityGroup;

	AppGroup					subtypeGroup;

	private Fragment			wifiFragment;

	/**
	 * Replaces the content of container_stats with the child for flag and tags it with the same
	 * string; any other flag commits nothing. executePendingTransactions applies the change before
	 * returning, and failures are only printed.
	 */
	private void showFragment(String flag, boolean showAnim)
	{
		try
		{
			if ("mobile".equals(flag))
			{
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if (showAnim)
				{
					transaction.setCustomAnimations(android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
				transaction.replace(R.id.container_stats, mobileFragment, "mobile");
				transaction.commit();
			}
			else if ("wifi".equals(flag))
			{
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if (showAnim)
				{
					transaction.setCustomAnimations(android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}
				transaction.replace(R.id.container_stats, wifiFragment, "wifi");
				transaction.commit();
			}
			fragmentManager.executePendingTransactions();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Reported for every checked change, including ids that match no case.
		ReportUtils.sendUserClick(74);
		switch (checkedId)
		{
		case R.id.radio_stats_mobile:
			showFragment("mobile", true);
			break;
		case R.id.radio_stats_wifi:
			showFragment("wifi", true);
			break;
		}
	}

	/**
	 * Row values start as the speed unit string, except security, which starts empty; all are
	 * replaced once connectivity is known.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		speedGroup = new AppGroup(getString(R.string.title_traffic_fragment_item_flow_speed),
				getString(R.string.flow_speed_unit));
		ipGroup = new AppGroup(getString(R.string.title_traffic_fragment_item_ip_addr),
				getString(R.string.flow_speed_unit));
		connectionGroup = new AppGroup(getString(R.string.title_traffic_fragment_item_connection),
				getString(R.string.flow_speed_unit));
		operatorGroup = new AppGroup(getString(R.string.title_traffic_fragment_item_operator),
				getString(R.string.flow_speed_unit));
		subtypeGroup = new AppGroup(getString(2131231604),
				getString(R.string.flow_speed_unit));
		ssidGroup = new AppGroup(getString(R.string.title_traffic_fragment_item_ssid),
				getString(R.string.flow_speed_unit));
		securityGroup = new AppGroup(getString(R.string.title_traffic_fragment_item_security), "");
		linkGroup = new AppGroup(getString(2131231615),
				getString(R.string.flow_speed_unit));
		// support-v4 r7 has no child fragment manager: the children go to the activity's one.
		fragmentManager = getFragmentManager();
		connectivityManager = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		telephonyManager = (TelephonyManager) getActivity().getSystemService(
				Context.TELEPHONY_SERVICE);
		// Read once here, so a changed setting takes effect from the next onCreate.
		refreshInterval = SettingsStore.getInt2("traffic_refresh");
		// After a restore the manager already holds the tagged children. Reusing them avoids
		// adding second copies, and a new child is made only when its tag is missing.
		if (savedInstanceState == null)
		{
			mobileFragment = new TrafficStatsFragment();
			wifiFragment = new TrafficSummaryFragment();
		}
		else
		{
			mobileFragment = fragmentManager.findFragmentByTag("mobile");
			wifiFragment = fragmentManager.findFragmentByTag("wifi");
			if (mobileFragment == null)
				mobileFragment = new TrafficStatsFragment();
			if (wifiFragment == null)
				wifiFragment = new TrafficSummaryFragment();
		}

		infoItems = new ArrayList<AppGroup>();
		adapter = new AppTrafficAdapter2(this, (byte) 0);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.main_tab_online_access_traffic_state, null);
		radioGroup = (RadioGroup) view.findViewById(R.id.radio_stats_traffic);
		listView = (DisScrollListView) view.findViewById(R.id.lst_stats_traffic_infos);
		// The list starts hidden, and ShowListRunnable shows it 300 ms later.
		listView.setVisibility(View.GONE);
		listView.setDivider(null);
		listView.setSelector(2131427338);
		listView.setAdapter(adapter);
		listView.postDelayed(new ShowListRunnable(this), 300L);
		return view;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// Lifecycle calls are forwarded only to children that are currently added.
		if (mobileFragment != null && mobileFragment.isAdded())
			mobileFragment.onPause();
		if (wifiFragment != null && wifiFragment.isAdded())
			wifiFragment.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		if (mobileFragment != null && mobileFragment.isAdded())
			mobileFragment.onResume();
		if (wifiFragment != null && wifiFragment.isAdded())
			wifiFragment.onResume();
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		try
		{
			getActivity().registerReceiver(connectivityReceiver,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			// Calling onReceive directly fills the rows for the current connection without waiting
			// for a broadcast.
			connectivityReceiver.onReceive(getActivity(),
					new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	@Override
	public final void onStop()
	{
		try
		{
			// Unregistering and removing pending 600 messages stops sampling while the fragment is
			// stopped; errors such as an already unregistered receiver are ignored.
			getActivity().unregisterReceiver(connectivityReceiver);
			statsHandler.removeMessages(600);
		}
		catch (Exception e)
		{
		}
		super.onStop();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The radio is checked before the listener is attached, so the initial selection neither
		// reports a click nor animates; the mobile child is shown directly.
		radioGroup.check(R.id.radio_stats_mobile);
		showFragment("mobile", false);
		radioGroup.setOnCheckedChangeListener(this);
	}
}
