/*
 * Any button press starts a new KeyguardEnableThread, so the privacy space download begins off the
 * UI thread. Each click starts another thread.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

final class KeyguardEnableClickListener implements DialogInterface.OnClickListener {
    final PrivateMainActivity activity;
    
    KeyguardEnableClickListener(PrivateMainActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Thread downloadThread = new KeyguardEnableThread(this);
        downloadThread.start();
    }
}
