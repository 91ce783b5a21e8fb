/*
 * Loads every battery mode for the night-mode editor and swaps the cursor into its app adapter.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryModeContract;

final class NightModeLoaderCallbacks implements LoaderCallbacks {
	final BatteryNightModeEditorActivity activity;

	NightModeLoaderCallbacks(final BatteryNightModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		// Runs the same query as the mode list: all rows with no selection, highest _id first.
		return new CursorLoader(this.activity, BatteryModeContract.CONTENT_URI, BatteryModeContract.PROJECTION, null,
				null, "_id DESC");
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
		// Dropping the cursor on reset lets the adapter release the data the loader is about to
		// close.
		this.activity.appAdapter.swapCursor(null);
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		final Cursor cursor = (Cursor) data;
		this.activity.appAdapter.swapCursor(cursor);
	}
}
