package com.zenralix.security.ui.battery.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.Loader;

/**
 * Registers itself for package changes and tells the app loader its content changed (the same
 * receiver as the software manager's, for this package's loader).
 */
final class PackageIntentReceiver extends BroadcastReceiver {
    final Loader loader;

    PackageIntentReceiver(Loader loader) {
        this.loader = loader;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        loader.getContext().registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.loader.onContentChanged();
    }
}
