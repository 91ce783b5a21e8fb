/*
 * Loads the battery mode rows from the content provider through a support-library cursor loader
 * and hands each finished cursor to the owner's list adapter.
 */
package com.zenralix.security.ui.battery.internal;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryModeContract;

final class ActionLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    ActionLoaderCallbacks(TriggerActionEditorView triggerActionEditorView) {
        owner = triggerActionEditorView;
    }

    @Override
    public final Loader onCreateLoader(int loaderId, Bundle args) {
        // Selection and its arguments are null, so every row is returned, and "_id DESC" puts the
        // highest ids first.
        return new CursorLoader(owner.getContext(), BatteryModeContract.CONTENT_URI,
                BatteryModeContract.PROJECTION, null, null, "_id DESC");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cur = (Cursor) data;
        owner.listAdapter.swapCursor(cur);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // On reset the old cursor is about to become unavailable, so the adapter is given null and
        // stops reading it.
        owner.listAdapter.swapCursor(null);
    }

    final TriggerActionEditorView owner;
}
