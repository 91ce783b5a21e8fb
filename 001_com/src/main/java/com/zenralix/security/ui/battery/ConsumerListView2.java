/*
 * List view for battery consumer apps. It owns the item list and the total that ConsumerAdapter2
 * reads, and it starts the loader whose callbacks fill them.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.ui.widgets.ListViewEx;

import java.util.ArrayList;
import java.util.List;

final class ConsumerListView2 extends ListViewEx
{
    final BatteryConsumerActivity activity;
    /**
     * Placeholder until the first load replaces it with the sum of all sortKeys.
     */
    long total = 1L;
    List items = new ArrayList();
    ConsumerAdapter2 adapter;
    LoaderManager.LoaderCallbacks loaderCallbacks = new ConsumerLoaderCallbacks2(this);

    public ConsumerListView2(BatteryConsumerActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.adapter = new ConsumerAdapter2(this, (byte)0);
        this.setAdapter(this.adapter);
        this.showLoadingScreen();
        this.setEmptyText(2131231114);
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        int loaderId = BatteryConsumerActivity.loaderIdFirst;
        LoaderManager.LoaderCallbacks callbacks = this.loaderCallbacks;
        // Calling onContentChanged after initLoader forces a fresh load, even when a loader with
        // this id already exists and holds old data.
        Loader loader = loaderManager.initLoader(loaderId, null, callbacks);
        loader.onContentChanged();
    }
}
