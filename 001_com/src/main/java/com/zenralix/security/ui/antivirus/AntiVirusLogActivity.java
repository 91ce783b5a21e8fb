/*
 * Shows the saved virus scan logs in an expandable list and lets the user delete them all.
 * onCreate builds the list, the title bar and a clean tab, then starts loader 0. Its
 * AntiVirusLogLoaderCallbacks fill logItems, refresh logAdapter and reveal the bar once loading
 * ends. The callbacks write straight into the package-visible fields logItems, logAdapter, logList
 * and actionBar, so onCreate must assign them before the load can finish.
 */
package com.zenralix.security.ui.antivirus;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.antivirus.internal.VirusLogColumns;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.ExpandableListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.TitleBarWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AntiVirusLogActivity extends LBEActionBarActivity implements ActionListener {
    /**
     * Shared by every instance. It is filled once per process from R.array.threat_names, and later
     * instances reuse the same map.
     */
    private static Map threatNames = null;

	List logItems;
	AntiVirusLogAdapter logAdapter;
	ExpandableListViewEx logList;
	TitleBarWidget actionBar;
	private StateIndicatorView actionBarView2;
	private LoaderCallbacks loaderCallbacks;

	public AntiVirusLogActivity() {
		logItems = new ArrayList();
		loaderCallbacks = new AntiVirusLogLoaderCallbacks(this);
	}

	@Override
	public final void onActionClick(ActionItem item) {
		// Deletes every row under VirusLogColumns.CONTENT_URI because the selection is null. It
		// then empties the in-memory list so the screen matches without waiting for a reload.
		LBEApplication.getInstance().getContentResolver().delete(VirusLogColumns.CONTENT_URI, null, null);
		logItems.clear();
		logAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.logList = new ExpandableListViewEx(this);
		setContentView(this.logList);
		if (threatNames == null) {
			threatNames = new HashMap();
			// each entry is "key|display name"
			String[] entries = getResources().getStringArray(R.array.threat_names);
			int count = entries.length;
			for (int j = 0;; ++j) {
				if (j >= count)
					break;
				String[] parts = entries[j].split("\\|");
				// Entries that do not split into exactly two parts are dropped; for example
				// "a|b|c" yields three parts and is skipped.
				if (parts.length == 2)
					threatNames.put(parts[0], parts[1]);
			}
		}

		this.logAdapter = new AntiVirusLogAdapter(this);
		this.logList.setAdapter(this.logAdapter);
		this.logList.setEmptyText(R.string.virus_scan_no_item);
		this.logList.showLoadingScreen();
		this.actionBar = getActionBarView();
		this.actionBar.setTitle(R.string.virus_log_title);
		this.actionBarView2 = this.actionBar.newTab();
		this.actionBarView2.setActionListener(this);
		this.actionBar.addTab(this.actionBarView2);
		this.actionBarView2.setLabel(getString(R.string.menu_clean));
		// The bar stays hidden until onLoadFinished calls showBar, so the clean action cannot be
		// tapped while the list is still loading.
		this.actionBar.hideBarAnimated();
		// initLoader hands back the existing loader 0 if there is one. onContentChanged then asks
		// it to load again rather than reuse an earlier result.
		getSupportLoaderManager().initLoader(0, null, this.loaderCallbacks).onContentChanged();
	}

	@Override
    public void onResume() {
        super.onResume();
    }
}
