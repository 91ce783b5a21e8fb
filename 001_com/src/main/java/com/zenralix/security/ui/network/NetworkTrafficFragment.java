package com.zenralix.security.ui.network;

import com.zenralix.security.R;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenralix.security.ui.widgets.IcsSpinner;
import com.zenralix.security.ui.widgets.SortChangeListener;

/**
 * Shows traffic stats picked by two spinners; RefreshHandler swaps the matching child fragment
 * into the stats container of its own layout.
 */
public final class NetworkTrafficFragment extends Fragment
{
	/**
	 * These static labels are rebuilt by every onCreate because getString needs an attached
	 * fragment; until then both arrays are empty.
	 */
	private static String[]	PERIOD_LABELS	= new String[0];

	private static String[]	TYPE_LABELS		= new String[0];

	private ArrayAdapter	periodAdapter;

	private ArrayAdapter	typeAdapter;

	ConnectivityManager			connectivityManager;

	Handler						refreshHandler			= new RefreshHandler(this);

	FragmentManager					fragmentManager;

	private SortChangeListener	spinnerListener			= new SpinnerSelectionListener(this);

	IcsSpinner						periodSpinner;

	IcsSpinner						typeSpinner;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		PERIOD_LABELS = new String[] { getString(R.string.mobile_traffic),
				getString(R.string.title_initial_used) };
		TYPE_LABELS = new String[] { getString(R.string.title_under_wifi_traffic_fragment),
				getString(R.string.title_under_mobile_traffic_fragment), getString(R.string.title_under_realtime_traffic_fragment) };
		connectivityManager = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		periodAdapter = new ArrayAdapter(getActivity(), R.layout.mutil_title_item, PERIOD_LABELS);
		periodAdapter.setDropDownViewResource(R.layout.mutil_title_item_dropdown);
		typeAdapter = new ArrayAdapter(getActivity(), R.layout.mutil_title_item, TYPE_LABELS);
		typeAdapter.setDropDownViewResource(R.layout.mutil_title_item_dropdown);
		// support-v4 r7 has no child fragment manager: the children go to the activity's one.
		fragmentManager = getFragmentManager();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.main_tab_traffic, null);
		periodSpinner = (IcsSpinner) view.findViewById(R.id.spinner_stats_period);
		typeSpinner = (IcsSpinner) view.findViewById(R.id.spinner_stats_type);
		periodSpinner.setAdapter(periodAdapter);
		periodSpinner.setGravity(Gravity.CENTER);
		// Both spinners share one listener, so a change in either posts the same refresh, which
		// reads both selections.
		periodSpinner.setOnItemSelectedListener(spinnerListener);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setGravity(Gravity.CENTER);
		typeSpinner.setOnItemSelectedListener(spinnerListener);
		return view;
	}

	@Override
	public final void onDestroyView()
	{
		// Removes the shown child when a transaction removes or detaches this fragment; the
		// manager runs the removal in that same pass (executePendingTransactions here would
		// re-enter it and throw). commitAllowingStateLoss avoids the exception commit throws once
		// state is saved. When the activity is destroyed, the manager destroys the child itself.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment fragment = fragmentManager.findFragmentById(R.id.traffic_stats_container);
		if (fragment != null && fragment.isAdded())
		{
			transaction.remove(fragment);
		}
		if (isRemoving() || isDetached())
			transaction.commitAllowingStateLoss();
		super.onDestroyView();
	}
}
