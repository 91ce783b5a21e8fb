/*
 * Tells PackageListLoader that its content changed on every broadcast it receives, so a started
 * loader reloads.
 */
package com.zenralix.security.ui.adblock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver extends BroadcastReceiver {
    final PackageListLoader             loader;

    PackageChangeReceiver(PackageListLoader packageListLoader) {
        loader = packageListLoader;
    }

    @Override
    public final void onReceive(Context ctx, Intent i) {
        loader.onContentChanged();
    }

}
