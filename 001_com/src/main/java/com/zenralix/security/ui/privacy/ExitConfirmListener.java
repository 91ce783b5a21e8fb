package com.zenralix.security.ui.privacy;

import android.content.DialogInterface;

/** "OK" on the leave warning: the setup is given up and the screen closes. */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final RootFreeActivity activity;

    ExitConfirmListener(RootFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.aborted = true;
        activity.finish();
    }
}
