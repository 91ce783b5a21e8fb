package com.zenralix.security.ui.softmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * App2SDActivity's media receiver: when the SD card is mounted or unmounted, the app lists are
 * loaded again, as apps on the card come and go with it.
 */
final class BackupManager extends BroadcastReceiver
{
    final App2SDActivity activity;

    BackupManager(App2SDActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        this.activity.getSupportLoaderManager().getLoader(0).onContentChanged();
    }
}
