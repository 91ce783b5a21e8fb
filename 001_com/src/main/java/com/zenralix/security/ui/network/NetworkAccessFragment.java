/*
 * Shows per-app network traffic for the current billing period and lets the user set each app's
 * mode for two permissions, one tied to the mobile buttons and one to the wifi buttons.
 * TrafficStatsLoader fills the list, and AppTrafficAdapter draws the rows inside a
 * SlideExpandableWrapperAdapter whose slide menus carry three buttons. Opening a row's all, mobile
 * or wifi toggle records selectedMode and selectedPosition, and a slide button then writes the
 * matching mode through applyPolicy. Header buttons open dialogs whose choice is applied to all
 * packages on a worker thread. A broadcast receiver, registered only while resumed, refreshes
 * single entries changed elsewhere.
 */
package com.zenralix.security.ui.network;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenralix.security.R;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.slideexpandlistview.ItemClickCallback;
import com.zenralix.security.ui.widgets.slideexpandlistview.SlideExpandListener;
import com.zenralix.security.ui.widgets.slideexpandlistview.SlideExpandableWrapperAdapter;
import com.zenralix.security.utility.SdkAppFile;

import java.util.List;

public final class NetworkAccessFragment extends Fragment implements
        LoaderManager.LoaderCallbacks, View.OnClickListener, ItemClickCallback, SlideExpandListener
{
	/**
	 * Maps a choice index in the R.array.policies dialog to a mode: index 0 gives 3, 1 gives 2 and
	 * 2 gives 1. These are the same three values the slide buttons write and the row buttons draw.
	 */
	final static int[] policyValues = {3, 2, 1};
	/**
	 * Shared with PermissionApplyTask and PermissionChangeReceiver, which read it through the
	 * fragment.
	 */
	SdkFacade permissionService;
	/**
	 * Set in onCreate; getView, onItemClick and the receiver all read these two, so they must be
	 * set before rows are drawn or a broadcast arrives.
	 */
	Permission mobilePolicy;
	Permission wifiPolicy;
	// 0: no slide menu open, 1: both networks, 2: wifi only, 3: mobile only
	private int selectedMode = 0;
	private BroadcastManager broadcastManager;
	private boolean receiverRegistered;
	private BroadcastReceiver permissionReceiver = new PermissionChangeReceiver(this);
	/**
	 * Position of the row whose slide menu is open, or -1 for none; getView compares against it to
	 * keep the highlight on the right row after recycling.
	 */
	int selectedPosition = -1;
	private ListViewEx listView;
	private ImageButton mobileButton;
	private ImageButton wifiButton;
	/**
	 * Created on the first finished load and kept across reloads; NotifyAdapterTask null-checks
	 * it, and the receiver's catch covers the time before it exists.
	 */
	SlideExpandableWrapperAdapter adapter;

    /*
     * (non-Javadoc)
     * @see com.zenralix.security.ui.widgets.slideexpandlistview.SlideExpandListener#onSlideComplete()
     */
	@Override public final void onSlideComplete()
	{
		// Clears the open-toggle state once the slide finishes and redraws, so no row keeps its
		// highlight.
		this.selectedMode = 0;
		this.adapter.notifyDataSetChanged();
	}

    /*
     * (non-Javadoc)
     * @see com.zenralix.security.ui.widgets.slideexpandlistview.ItemClickCallback#onItemClick(android.view.View, int)
     */
	@Override public final void onItemClick(View v, int position)
	{
		SdkAppFile entry = (SdkAppFile) this.adapter.getItem(position);
		// slide_button1 writes 3, slide_button2 writes 2 and slide_button3 writes 1.
		int newPolicy = 0;
		switch (v.getId())
		{
			case R.id.slide_button1:
				newPolicy = 3;
				break;
			case R.id.slide_button2:
				newPolicy = 2;
				break;
			case R.id.slide_button3:
				newPolicy = 1;
				break;
		}
		// With no toggle open the click saves nothing. Otherwise only permissions whose current
		// mode differs are written, so repeating a choice causes no save. Example: selectedMode 2
		// with wifi at 1 and button1 pressed saves mode 3 for wifi only.
		if (this.selectedMode != 0)
		{
			int currentMobilePolicy = 0;
			int currentWifiPolicy = 0;
			currentMobilePolicy = entry.getSdkInfo().getMode(this.mobilePolicy);
			currentWifiPolicy = entry.getSdkInfo().getMode(this.wifiPolicy);
			switch (this.selectedMode)
			{
				case 1:
					if (currentMobilePolicy != newPolicy)
						applyPolicy(entry, this.mobilePolicy.getTypeId(), newPolicy);
					if (currentWifiPolicy != newPolicy)
						applyPolicy(entry, this.wifiPolicy.getTypeId(), newPolicy);
					break;
				case 2:
					if (currentWifiPolicy != newPolicy)
						applyPolicy(entry, this.wifiPolicy.getTypeId(), newPolicy);
					break;
				case 3:
					if (currentMobilePolicy != newPolicy)
						applyPolicy(entry, this.mobilePolicy.getTypeId(), newPolicy);
					break;
				default:
					break;
			}
		}
		// RefreshAdapterTask collapses the open menu 100 ms after the click.
		this.listView.postDelayed(new RefreshAdapterTask(this), 100L);
	}

    /*
     * (non-Javadoc)
     * @see com.zenralix.security.ui.widgets.slideexpandlistview.SlideExpandListener#onSlideChanged(android.view.View,
     * android.view.View, int, boolean)
     */
	@Override public final void onSlideChanged(View slideMenu, View v, int state, boolean opened)
	{
		// The ViewHolder is found through the tag of the slide menu's parent LinearLayout. If no
		// holder is found, the button backgrounds stay as they are, but selectedMode and
		// selectedPosition still change.
		ViewParent parent = slideMenu.getParent();
		ViewHolder holder = null;
		if ((parent != null) && (parent instanceof LinearLayout))
		{
			Object tag = ((LinearLayout) parent).getTag();
			if ((tag != null) && ((tag instanceof ViewHolder)))
				holder = (ViewHolder) tag;
		}
		if (opened)
		{
			// state carries the row position here.
			this.selectedPosition = state;
			switch (v.getId())
			{
				case R.id.entry_all:
					this.selectedMode = 1;
					break;
				case R.id.entry_mobile:
					this.selectedMode = 3;
					break;
				case R.id.entry_wifi:
					this.selectedMode = 2;
					break;
			}
		}
		else
		{
			// Closing any menu clears both the mode and the selected row.
			this.selectedMode = 0;
			this.selectedPosition = -1;
		}
		updateRowBackground(holder, opened);
	}

    /*
     * (non-Javadoc)
     * @see android.view.View$OnClickListener#onClick(android.view.View)
     */
	@Override public final void onClick(View v)
	{
		// Both dialogs offer the same R.array.policies entries; the choice listener turns the
		// chosen index into a mode through policyValues.
		String[] items = getResources().getStringArray(R.array.policies);
		if (v.getId() == R.id.btn_mobile_policy)
		{
			new DialogBuilder(getActivity()).setMessage(this.mobilePolicy.getLabel(getActivity()))
			        .setItems(items, new MobilePolicyChoiceListener(this)).create().show();
		}
		else if (v.getId() == R.id.btn_wifi_policy)
		{
			new DialogBuilder(getActivity()).setMessage(this.wifiPolicy.getLabel(getActivity()))
			        .setItems(items, new WifiPolicyChoiceListener(this)).create().show();
		}
	}

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.broadcastManager = BroadcastManager.getInstance();
		permissionService = ServiceLocator.getSdkFacade();
		// Resolves the two permissions this screen manages by the same numbers that
		// TrafficStatsLoader passes to getFilteredPackages.
		mobilePolicy = Permission.getAllPermissions().findPermission(128);
		wifiPolicy = Permission.getAllPermissions().findPermission(256);
	}

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.LoaderManager$LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
     */
	@Override public final Loader onCreateLoader(int id, Bundle args)
	{
		// onResume uses only loader id 0, so this is the single loader the fragment creates.
		return new TrafficStatsLoader(getActivity());
	}

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState)
	{
		// The list starts on its loading screen, which onLoadFinished hides once data arrives.
		View view = inflater.inflate(R.layout.traffic, null);
		this.listView = (ListViewEx) view.findViewById(android.R.id.list);
		this.listView.setEmptyScreen(getString(R.string.summary_no_traffic_stats), null);
		this.listView.showLoadingScreen(getString(R.string.loading_traffic_stats), null);
		this.mobileButton = ((ImageButton) view.findViewById(R.id.btn_mobile_policy));
		this.wifiButton = ((ImageButton) view.findViewById(R.id.btn_wifi_policy));
		this.mobileButton.setOnClickListener(this);
		this.wifiButton.setOnClickListener(this);
		return view;
	}

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.LoaderManager$LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader,
     * java.lang.Object)
     */
	@Override public final void onLoadFinished(Loader loader, Object data)
	{
		// A null result or a missing view leaves the screen as it is, including any loading
		// screen.
		List list = (List) data;
		if ((this.listView != null) && (list != null))
		{
			if (this.adapter == null)
			{
				this.adapter = new SlideExpandableWrapperAdapter(new AppTrafficAdapter(this, getActivity(),
				        list), R.id.list_item_layout, R.id.entry_all, R.id.entry_mobile, R.id.entry_wifi);
			}
			// The first delivery attaches the adapter and its listeners. Later deliveries only
			// swap the list inside the wrapped adapter, so the same wrapper stays attached.
			if (this.listView.getListView().getAdapter() == null)
			{
				this.listView.getListView().setAdapter(this.adapter);
				this.adapter.setListener(this);
				this.adapter.setItemClickListener(this, R.id.slide_button1, R.id.slide_button2,
				        R.id.slide_button3);
			}
			else
				((AppTrafficAdapter) this.adapter.getWrappedAdapter()).setItems(list);
			this.listView.hideLoadingScreen();
		}
	}

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.LoaderManager$LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
     */
	@Override public final void onLoaderReset(Loader loader)
	{
	}

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onPause()
     */
	@Override public final void onPause()
	{
		super.onPause();
		// The flag pairs each unregister with an earlier register, so repeated pause or resume
		// calls never unregister or register twice.
		if (this.receiverRegistered)
		{
			this.receiverRegistered = false;
			this.broadcastManager.unregister(this.permissionReceiver);
		}
	}

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
	@Override public final void onResume()
	{
		super.onResume();
		if (!this.receiverRegistered)
		{
			this.receiverRegistered = true;
			// Registered here and removed in onPause, so broadcasts are handled only while the
			// fragment is resumed.
			this.broadcastManager.register(this.permissionReceiver, "com.zenralix.security.intent.package_permission");
		}
		// A loader that has been reset must be restarted to load again. Otherwise initLoader
		// reuses the existing loader with its cached results, or creates one.
		Loader loader = getLoaderManager().getLoader(0);
		if ((loader != null) && (loader.isReset()))
			getLoaderManager().restartLoader(0, null, this);
		else
			getLoaderManager().initLoader(0, null, this);
	}

	/**
	 * Puts the line background on the buttons the open toggle covers: mode 1 covers both, mode 2
	 * wifi and mode 3 mobile. A closed state resets both to btn_trans, and a null holder skips the
	 * whole update.
	 */
	void updateRowBackground(ViewHolder viewHolder, boolean isOpened)
	{
		if (viewHolder == null)
			return;
		int mobileBackgroundId = R.drawable.btn_trans;
		int wifiBackgroundId = R.drawable.btn_trans;
		if (isOpened)
		{
			switch (this.selectedMode)
			{
				case 1:
					mobileBackgroundId = R.drawable.financial_btn_trans_line;
					wifiBackgroundId = R.drawable.financial_btn_trans_line;
					break;
				case 2:
					wifiBackgroundId = R.drawable.financial_btn_trans_line;
					break;
				case 3:
					mobileBackgroundId = R.drawable.financial_btn_trans_line;
					break;
				default:
					break;
			}
		}
		viewHolder.mobileButton.setBackgroundResource(mobileBackgroundId);
		viewHolder.wifiButton.setBackgroundResource(wifiBackgroundId);
	}

	/**
	 * Sets the mode for the given type id in the entry's OpModes, then saves the whole OpModes for
	 * its package. Failures are swallowed, so the in-memory mode can change even when the save
	 * throws.
	 */
	private void applyPolicy(SdkAppFile entry, int policyBit, int policy)
	{
		try
		{
			entry.getSdkInfo().setMode(policyBit, policy);
			this.permissionService.savePolicyInfo(entry.getPackageName(), entry.getSdkInfo());
		}
		catch (Exception e)
		{
		}
	}
}
