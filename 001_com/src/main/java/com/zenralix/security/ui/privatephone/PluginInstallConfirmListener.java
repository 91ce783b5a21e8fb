/*
 * Each confirm click creates and starts a new PluginInstallThread. That thread reads this
 * listener's activity to reach the plugin host.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

/**
 * Starts the plugin installation on a background thread
 */
final class PluginInstallConfirmListener implements DialogInterface.OnClickListener {
    final PrivateMainActivity activity;
    
    PluginInstallConfirmListener(PrivateMainActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Thread updateThread = new PluginInstallThread(this);
        updateThread.start();
    }

}
