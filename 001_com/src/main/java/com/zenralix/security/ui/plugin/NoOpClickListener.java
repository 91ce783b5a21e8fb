/*
 * Dialog button listener with an empty onClick. It is used for the install-error alert's OK
 * button, so pressing it runs no extra action.
 */
package com.zenralix.security.ui.plugin;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final AntiTheftActivity activity;

    NoOpClickListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
