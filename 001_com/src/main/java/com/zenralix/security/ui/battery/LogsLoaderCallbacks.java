/*
 * Loads all battery log rows through a CursorLoader and hands each cursor to the activity's
 * LogsAdapter.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryLogContract;

final class LogsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final BatteryLogsActivity activity;

    LogsLoaderCallbacks(BatteryLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        BatteryLogsActivity logsActivity = this.activity;
        Uri uri = BatteryLogContract.CONTENT_URI;
        // The null projection and selection return all columns of all rows, ordered by _id with
        // the highest first.
        return new CursorLoader(logsActivity, uri, (String[])null, (String)null, (String[])null, "_id DESC");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        LogsAdapter logAdapter = this.activity.logAdapter;
        Cursor cursor = (Cursor)data;
        // swapCursor does not close the old cursor; the CursorLoader owns it and closes it.
        logAdapter.swapCursor(cursor);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Swapping in null drops the adapter's reference before the loader releases the old
        // cursor.
        this.activity.logAdapter.swapCursor((Cursor)null);
    }
}
