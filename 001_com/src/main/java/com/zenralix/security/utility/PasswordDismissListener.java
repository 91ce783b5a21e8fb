package com.zenralix.security.utility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

/** The password dialog went away without a verified password: its screen closes too. */
final class PasswordDismissListener implements OnDismissListener {
    final PasswordGuard guard;
    private final Dialog dialog;

    PasswordDismissListener(PasswordGuard guard, Dialog dialog) {
        this.guard = guard;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        if (!guard.verified && dialog.getOwnerActivity() != null)
            dialog.getOwnerActivity().finish();
    }
}
