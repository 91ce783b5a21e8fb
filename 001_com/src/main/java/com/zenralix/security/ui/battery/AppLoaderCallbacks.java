/*
 * Feeds the app list loaded by LoaderAppRunnable into the trigger mode editor. The list is stored
 * on the activity, sorted, then handed to both the condition and action views, and all three
 * references are cleared again when the loader resets.
 */
package com.zenralix.security.ui.battery;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.zenralix.security.ui.battery.internal.LoaderAppRunnable;

import java.util.Collections;
import java.util.List;

final class AppLoaderCallbacks
        implements LoaderCallbacks
{
    final BatteryTriggerModeEditorActivity activity;

    AppLoaderCallbacks(BatteryTriggerModeEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args)
    {
        return new LoaderAppRunnable(activity);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data)
    {
        List list = (List) data;
        activity.list = list;
        // The list is sorted in place before either view receives it, so both views show the same
        // order.
        Collections.sort(activity.list, new AppInfoComparator());

        activity.conditionView.setData(activity.list);
        activity.actionView.setData(activity.list);
    }

    @Override
    public final void onLoaderReset(Loader loader)
    {
        activity.list = null;
        activity.actionView.setData(null);
        activity.conditionView.setData(null);
    }
}
