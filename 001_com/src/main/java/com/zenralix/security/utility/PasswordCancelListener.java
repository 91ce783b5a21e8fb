package com.zenralix.security.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/** Cancel on the password dialog: the protected screen closes. */
final class PasswordCancelListener implements OnClickListener {
    final PasswordGuard guard;
    private final Activity activity;

    PasswordCancelListener(PasswordGuard guard, Activity activity) {
        this.guard = guard;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
