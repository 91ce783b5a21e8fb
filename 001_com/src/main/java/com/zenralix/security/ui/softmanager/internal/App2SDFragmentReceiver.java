/*
 * Broadcast receiver that App2SDFragment registers for the sysdisable action. Each matching
 * broadcast asks the fragment to reload, which only happens while it is resumed.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class App2SDFragmentReceiver extends BroadcastReceiver {
    final App2SDFragment fragment;

    App2SDFragmentReceiver(App2SDFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        this.fragment.reloadData();
    }
}
