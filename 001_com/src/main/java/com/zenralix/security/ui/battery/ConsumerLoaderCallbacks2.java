/*
 * Feeds ExceptionAppsLoader results into ConsumerListView2. Each result replaces the list contents
 * and the total, then the adapter redraws and the loading screen hides.
 */
package com.zenralix.security.ui.battery;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.ui.battery.internal.ConsumerItem;
import com.zenralix.security.ui.battery.internal.ExceptionAppsLoader;

import java.util.List;

final class ConsumerLoaderCallbacks2 implements LoaderManager.LoaderCallbacks
{
    final ConsumerListView2 list;

    ConsumerLoaderCallbacks2(final ConsumerListView2 list)
    {
        this.list = list;
    }

    @Override public final Loader onCreateLoader(final int id, final Bundle args)
    {
        return new ExceptionAppsLoader(list.activity);
    }

    @Override public final void onLoadFinished(final Loader loader, final Object data)
    {
        final List items = (List) data;
        // The total is summed before the items change, so rows redrawn afterwards divide by the
        // new sum. An empty result leaves the total at 0.
        list.total = 0L;

        for (final Object entry : items)
        {
            list.total += ((ConsumerItem) entry).sortKey;
        }

        // Copying into the existing list keeps the same instance that the adapter reads.
        list.items.clear();
        list.items.addAll(items);
        list.adapter.notifyDataSetChanged();
        list.hideLoadingScreen();
    }

    @Override public final void onLoaderReset(final Loader loader)
    {
        list.items.clear();
        list.adapter.notifyDataSetChanged();
    }
}
