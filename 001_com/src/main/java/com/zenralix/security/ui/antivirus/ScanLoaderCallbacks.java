/*
 * Connects the activity to VirusScanLoader. The loader is created with the activity's progress
 * listener, its result list replaces scanItems before showScanResult is called, and a reset
 * empties scanItems and refreshes the result adapter.
 */
package com.zenralix.security.ui.antivirus;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

final class ScanLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	final VirusScanActivity activity;

	ScanLoaderCallbacks(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new VirusScanLoader(this.activity, this.activity.progressListener);
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		List resultList = (List) data;
		// Cleared first so a repeated delivery does not duplicate rows; a null result leaves the
		// list empty.
		this.activity.scanItems.clear();

		if (resultList != null) {
			this.activity.scanItems.addAll(resultList);
		}

		VirusScanActivity.showScanResult(this.activity);
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		this.activity.scanItems.clear();
		this.activity.resultAdapter.notifyDataSetChanged();
	}
}
