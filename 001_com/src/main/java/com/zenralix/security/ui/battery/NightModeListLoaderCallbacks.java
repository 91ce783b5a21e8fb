/*
 * Loads all night mode schedules, highest _id first, for BatteryNightModeListActivity and hands
 * the cursor to its adapter, clearing it again on reset.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryNightModeContract;

final class NightModeListLoaderCallbacks implements LoaderCallbacks
{
    final BatteryNightModeListActivity          activity;

    NightModeListLoaderCallbacks(BatteryNightModeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args)
    {
        return new CursorLoader(activity,
                BatteryNightModeContract.CONTENT_URI, null, null, null,
                "_id DESC");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor) data;
        // Expand state is keyed by position, and a new cursor may put other rows at those
        // positions, so the state is cleared before the swap to keep a panel from opening on the
        // wrong row.
        activity.listView.clearExpandState();
        activity.adapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader loader)
    {
    	activity.listView.clearExpandState();
        activity.adapter.swapCursor(null);
    }
}
