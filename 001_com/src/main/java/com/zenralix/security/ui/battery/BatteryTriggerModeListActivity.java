/*
 * Lists trigger-mode rules in an expandable ListViewEx added to the list_layout container.
 * TriggerModeCursorAdapter backs the list and loader 0 fills it through
 * TriggerModeListLoaderCallbacks, which holds this activity. The add button goes to
 * AddTriggerClickListener. Every resume collapses expanded rows.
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

public class BatteryTriggerModeListActivity extends LBEActionBarActivity {
	TriggerModeCursorAdapter adapter;
	ListViewEx listView;
	private LoaderManager.LoaderCallbacks loaderCallbacks = new TriggerModeListLoaderCallbacks(
			this);
	private View addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_trigger_mode_list);
		setTitle(R.string.title_trigger_mode_list);

		addButton = findViewById(R.id.button_add);
		listView = new ListViewEx(this);
		((LinearLayout) findViewById(R.id.list_layout)).addView(listView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		// The adapter is created before the list gets it and before the loader starts, so callback
		// results always find it in place.
		adapter = new TriggerModeCursorAdapter(this, this);

		listView.setAdapter(adapter);
		listView.setExpandMode(true);
		addButton.setOnClickListener(new AddTriggerClickListener(this));
		getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
	}

	@Override
	protected void onResume() {
		// Clearing expand state before super.onResume means that returning from the editor shows
		// every row collapsed.
		listView.clearExpandState();
		super.onResume();
	}

}
