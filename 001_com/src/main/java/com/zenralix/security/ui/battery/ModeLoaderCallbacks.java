/*
 * Loads every battery mode for the mode list and hands the cursor to the list adapter, resetting
 * row expansion whenever the cursor changes.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryModeContract;

final class ModeLoaderCallbacks implements LoaderCallbacks {
	final BatteryModeListActivity activity;

	ModeLoaderCallbacks(final BatteryModeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		// Queries all rows with no selection, ordered by _id descending so the highest id comes
		// first.
		return new CursorLoader(this.activity, BatteryModeContract.CONTENT_URI, BatteryModeContract.PROJECTION, null,
				null, "_id DESC");
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
		// Clears expansion before dropping the cursor, since expand state is keyed by position and
		// those positions no longer exist.
		this.activity.listView.clearExpandState();
		this.activity.adapter.swapCursor(null);
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		final Cursor cursor = (Cursor) data;
		// New data can shift rows, so expansion is cleared first to keep an old position from
		// expanding a different mode.
		this.activity.listView.clearExpandState();
		this.activity.adapter.swapCursor(cursor);
	}
}
