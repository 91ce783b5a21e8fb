/*
 * Loads the battery config row and mirrors its switches onto the entry list. It then fills in the
 * battery status at once by passing the current sticky battery intent to the activity's
 * BatteryStateReceiver. When the stored brightness is 0, it can offer a dialog whose positive and
 * neutral buttons write a value under key 7 through LowBatteryConfirmListener and
 * PowerSaveCancelListener. A loader reset clears the config, which makes the receiver ignore later
 * broadcasts.
 */
package com.zenralix.security.ui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryConfigContract;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class MainLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final BatteryMainActivity activity;

    MainLoaderCallbacks(BatteryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        BatteryMainActivity mainActivity = this.activity;
        Uri uri = BatteryConfigContract.CONTENT_URI;
        // All nulls: every column and every row of the config URI, in the default order.
        return new CursorLoader(mainActivity, uri, (String[]) null, (String) null, (String[]) null, (String) null);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Only the first row is used; an empty cursor changes nothing.
        if (cursor.moveToFirst()) {
            BatteryMainActivity mainActivity = this.activity;
            BatteryConfig config = new BatteryConfig(cursor);
            mainActivity.batteryInfo = config;
            this.activity.entryScrollView.setChecked(5, this.activity.batteryInfo.isExtraSwitchOn());
            this.activity.entryScrollView.setChecked(4, this.activity.batteryInfo.isLogOn());
            this.activity.entryScrollView.setChecked(1, this.activity.batteryInfo.isNightModeOn());
            this.activity.entryScrollView.setChecked(2, this.activity.batteryInfo.isTriggerModeOn());
            // A positive active mode shows a description of the battery event; otherwise a fixed
            // string is shown.
            if (this.activity.batteryInfo.getActiveMode() > 0L) {
                this.activity.entryScrollView.getBottomLineTextView(0)
                        .setText(BatteryMessages.describeBatteryEvent(this.activity.batteryInfo));
            } else {
                this.activity.entryScrollView.getBottomLineTextView(0).setText(this.activity.getString(2131230980));
            }

            // Must come after the batteryInfo assignment above, since the receiver returns at once
            // while batteryInfo is null.
            Context receiverContext = this.activity;
            BatteryStateReceiver receiver = (BatteryStateReceiver) this.activity.batteryReceiver;
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent sticky = receiverContext.registerReceiver((BroadcastReceiver) null, filter);
            receiver.onReceive(receiverContext, sticky);
            // This check runs on every load, not only the first. It needs the static
            // sawPowerChange flag to be false and the stored brightness to be 0.
            if (!BatteryMainActivity.sawPowerChange && this.activity.batteryInfo.getBright() == 0) {
                BatteryMainActivity.markPowerChanged();
                BatteryMainActivity dialogActivity = this.activity;
                // The negative button has no listener and only closes the dialog.
                new DialogBuilder(dialogActivity)
                        .setMessage(2131230993)
                        .setTitle(2131230994)
                        .setPositiveButton(2131230995, new LowBatteryConfirmListener(this, dialogActivity))
                        .setNeutralButton(2131230997, new PowerSaveCancelListener(this, dialogActivity))
                        .setNegativeButton(2131230996, null).create().show();
            }
        }

    }

    @Override
    public final void onLoaderReset(Loader loader) {
        this.activity.batteryInfo = null;
    }
}
