/*
 * Loads all saved triggers, highest id first, and hands the cursor to the list adapter.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryTriggerContract;

final class TriggerModeListLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
    final BatteryTriggerModeListActivity activity;

    TriggerModeListLoaderCallbacks(BatteryTriggerModeListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final Loader onCreateLoader(int id, Bundle args)
    {
        return new CursorLoader(this.activity, BatteryTriggerContract.CONTENT_URI, null, null, null, "_id DESC");
    }

    public final void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor)data;
        // Expand state is stored by row position, so it is cleared before every swap; otherwise it
        // would point at the wrong rows in the new cursor.
        this.activity.listView.clearExpandState();
        this.activity.adapter.swapCursor(cursor);
    }

    public final void onLoaderReset(Loader loader)
    {
        this.activity.listView.clearExpandState();
        // Swapping in null drops the adapter's hold on the old cursor before the loader closes it.
        this.activity.adapter.swapCursor(null);
    }
}
