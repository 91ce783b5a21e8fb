/*
 * Connects the log screen to a VirusLogLoader. It creates the loader, copies each finished result
 * into the activity's logItems, and clears that list when the loader is reset.
 */
package com.zenralix.security.ui.antivirus;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import java.util.List;

final class AntiVirusLogLoaderCallbacks implements LoaderCallbacks {
	final AntiVirusLogActivity activity;

	AntiVirusLogLoaderCallbacks(AntiVirusLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// The loader gets the activity's base context.
		return new VirusLogLoader(this.activity.getBaseContext());
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		List logs = (List) data;
		this.activity.logItems.clear();
		// A null result, which VirusLogLoader returns when reading fails, leaves the list empty
		// but still ends the loading screen.
		if (logs != null) {
			this.activity.logItems.addAll(logs);
		}
		this.activity.logAdapter.notifyDataSetChanged();
		this.activity.logList.hideLoadingScreen();
		this.activity.actionBar.showBar();
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		this.activity.logItems.clear();
		this.activity.logAdapter.notifyDataSetChanged();
		// Hiding the bar on reset keeps the clean action unavailable while there is no list behind
		// it.
		this.activity.actionBar.hideBarAnimated();
	}
}
