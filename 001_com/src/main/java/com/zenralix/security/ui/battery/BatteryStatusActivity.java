/*
 * Shows a battery status list made of a ListViewEx that is the whole content view, backed by
 * BatteryStatusAdapter and filled through loader 0. On creation it reports a user click, and it
 * adds one action-bar tab whose action opens ClearHistoryConfirmListener's flow.
 */
package com.zenralix.security.ui.battery;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;

public class BatteryStatusActivity extends LBEActionBarActivity {
	ListViewEx listView;
	BatteryStatusAdapter adapter;
	private LoaderManager.LoaderCallbacks loaderCallbacks = new BatteryStatusLoaderCallbacks(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ReportUtils.sendUserClick(30);

		setTitle(R.string.title_cpu_usage_stat);

		listView = new ListViewEx(this);
		setContentView(listView);

		adapter = new BatteryStatusAdapter(this, this);

		listView.setAdapter(adapter);

		// This relies on actionBarView, inherited from LBEActionBarActivity, being ready once
		// super.onCreate has returned.
		StateIndicatorView stateBtn = actionBarView.newTab();
		actionBarView.addTab(stateBtn);
		actionBarView.showBar();
		stateBtn.setLabel(R.string.battary_status_reorder);
		stateBtn.setActionListener(new ClearHistoryConfirmListener(this));
		// The loader starts after the adapter is attached, so results delivered by the callbacks
		// have somewhere to go.
		getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
	}

}
