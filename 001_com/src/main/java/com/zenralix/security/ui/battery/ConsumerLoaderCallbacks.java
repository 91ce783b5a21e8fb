/*
 * Connects the consumer list to a LoaderHardConsumer. When a list of SortedEntry arrives, it sums
 * their scores into the parent's total and copies the entries into items only if that sum is
 * positive. It then refreshes the adapter and hides the loading screen. A reset only empties the
 * rows.
 */
package com.zenralix.security.ui.battery;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.ui.battery.internal.LoaderHardConsumer;
import com.zenralix.security.ui.battery.internal.SortedEntry;

import java.util.Iterator;
import java.util.List;

final class ConsumerLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
    final ConsumerListView parent;

    ConsumerLoaderCallbacks(ConsumerListView parent)
    {
        super();
        this.parent = parent;
    }

    public final Loader onCreateLoader(int id, Bundle args)
    {
        return new LoaderHardConsumer(this.parent.activity);
    }

    public final void onLoadFinished(Loader loader, Object data)
    {
        List entries = (List)data;
        // The total is rebuilt from zero on each load. For example, scores 30, 50 and 20 give 100.
        this.parent.total = 0;
        Iterator iterator = entries.iterator();
        while(iterator.hasNext()) {
            this.parent.total += ((SortedEntry)iterator.next()).score;
        }

        this.parent.items.clear();
        // With a total of 0 the list stays empty, so the adapter never divides by zero.
        if(this.parent.total > 0) {
            this.parent.items.addAll(entries);
        }

        this.parent.adapter.notifyDataSetChanged();
        this.parent.hideLoadingScreen();
    }

    public final void onLoaderReset(Loader loader)
    {
        this.parent.items.clear();
        this.parent.adapter.notifyDataSetChanged();
    }
}
