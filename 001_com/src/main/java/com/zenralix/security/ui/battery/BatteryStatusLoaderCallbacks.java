/*
 * Loads the battery status table for BatteryStatusActivity with a CursorLoader and feeds the
 * cursor to the activity's adapter, clearing the adapter again on reset.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryStatusContract;

final class BatteryStatusLoaderCallbacks implements LoaderCallbacks
{
    final BatteryStatusActivity          activity;

    BatteryStatusLoaderCallbacks(BatteryStatusActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args)
    {
        // The query has no projection or filter and sorts by descending _id, so every column of
        // every row comes back with the highest id first.
        return new CursorLoader(activity,
                BatteryStatusContract.CONTENT_URI, null, null, null,
                "_id DESC");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor) data;
        // Unlike changeCursor, swapCursor does not close the old cursor, because the loader owns
        // that cursor and closes it itself.
        activity.adapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader loader)
    {
        activity.adapter.swapCursor(null);
    }
}
