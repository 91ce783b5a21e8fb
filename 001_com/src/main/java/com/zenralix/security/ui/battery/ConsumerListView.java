/*
 * Builds the battery-consumer list. It creates the adapter, shows a loading screen, reads the
 * battery info and device settings, and starts the loader whose callbacks fill items and total and
 * then hide the loading screen. The adapter and its listeners read items, total, settings and
 * activity directly from these package-visible fields.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.utility.DeviceSettings;

import java.util.ArrayList;
import java.util.List;

final class ConsumerListView extends ListViewEx
{
    ConsumerAdapter adapter;
    final BatteryConsumerActivity activity;
    BatteryConfig batteryInfo;
    LoaderManager.LoaderCallbacks loaderCallbacks;
    DeviceSettings settings;
    long total;
    List items;

    public ConsumerListView(BatteryConsumerActivity activity, Context context)
    {
        super(context);
        // Total starts at 1 so the divisor is nonzero before the first load replaces it.
        this.total = 1;
        this.items = new ArrayList();
        this.loaderCallbacks = new ConsumerLoaderCallbacks(this);
        this.activity = activity;
        this.adapter = new ConsumerAdapter(this, ((byte)0));
        this.setAdapter(this.adapter);
        this.showLoadingScreen();
        this.batteryInfo = BatteryUtils.getBatteryInfo();
        this.settings = DeviceSettings.getInstance();
        this.setEmptyText(2131231112);
        // onContentChanged asks the loader to load fresh data even when initLoader hands back an
        // existing loader.
        this.activity.getSupportLoaderManager().initLoader(BatteryConsumerActivity.loaderIdSecond, null, this.loaderCallbacks).onContentChanged();
    }
}
