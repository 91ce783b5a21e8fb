/*
 * Receives the adware blocked and unblocked broadcasts for AdwareAppLoader. It sets the loader's
 * changed flag so the forceLoad gate opens, then reports a content change so a started loader
 * reloads.
 */
package com.zenralix.security.ui.adblock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AdwareChangeReceiver extends BroadcastReceiver {

    final  AdwareAppLoader loader;

    AdwareChangeReceiver(AdwareAppLoader adwareAppLoader) {
        loader = adwareAppLoader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        loader.changed = true;
        loader.onContentChanged();
    }
}
