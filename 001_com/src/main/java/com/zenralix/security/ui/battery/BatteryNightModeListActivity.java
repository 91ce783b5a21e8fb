/*
 * Lists night-mode entries in an expandable ListViewEx placed inside the list_layout container.
 * NightModeListAdapter backs the list and loader 0 fills it through NightModeListLoaderCallbacks,
 * which is given this activity. The add button is wired to AddNightModeClickListener. Each resume
 * collapses any expanded row.
 */
package com.zenralix.security.ui.battery;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenralix.security.R;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ListViewEx;

public class BatteryNightModeListActivity extends LBEActionBarActivity {
	NightModeListAdapter adapter;
	ListViewEx listView;
	private LoaderManager.LoaderCallbacks loaderCallbacks = new NightModeListLoaderCallbacks(
			this);
	private View addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_nd_mode_list);
		setTitle(R.string.title_nightmode_list);

		addButton = findViewById(R.id.button_add);
		// The list is built in code and added to the container with fill-parent size in both
		// directions.
		listView = new ListViewEx(this);
		((LinearLayout) findViewById(R.id.list_layout)).addView(listView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		adapter = new NightModeListAdapter(this, this);

		listView.setAdapter(adapter);
		listView.setExpandMode(true);
		addButton.setOnClickListener(new AddNightModeClickListener(this));
		// The loader starts last, so any data its callbacks pass on finds the adapter and list
		// already set up.
		getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
	}

	@Override
	protected void onResume() {
		// Expand state is cleared before super.onResume, so coming back to this screen always
		// shows every row collapsed.
		listView.clearExpandState();
		super.onResume();
	}

}
