/*
 * UI-thread step that shows a new traffic list. It hides the progress bar and, on the first call,
 * creates the adapter and attaches the empty view. Later calls only swap the entries into the
 * existing adapter.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;

import java.util.List;

final class UpdateTrafficListRunnable implements Runnable {
	final TrafficUsageFragment fragment;
	private final List entries;
	
	UpdateTrafficListRunnable(TrafficUsageFragment fragment, List entries) {
		this.fragment = fragment;
		this.entries = entries;
	}
	
	@Override
	public final void run() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.listView.setVisibility(View.VISIBLE);
		if (fragment.listView.getAdapter() == null) {
			fragment.adapter = new TrafficAdapter(fragment, fragment.getActivity(), entries);
			fragment.listView.setEmptyView(fragment.emptyView);
			fragment.listView.setAdapter(fragment.adapter);
		} else {
			fragment.adapter.setEntries(entries);
		}
	}
}
