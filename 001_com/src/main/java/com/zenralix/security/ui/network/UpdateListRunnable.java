/*
 * Runs on the UI thread. It replaces NetworkStatsFragment's entries in place with the latest
 * per-package totals, refreshes the adapter and hides the loading screen.
 */
package com.zenralix.security.ui.network;

import java.util.List;

final class UpdateListRunnable implements Runnable {
	final NetworkStatsFragment fragment;
	private final List results;

	UpdateListRunnable(NetworkStatsFragment frag, final List results) {
		this.fragment = frag;
		this.results = results;
	}

	@Override
	public void run() {
		fragment.entries.clear();
		fragment.entries.addAll(results);
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.hideLoadingScreen();
	}
}
