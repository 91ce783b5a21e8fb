/*
 * Handles the confirm button of the password dialog: it compares the typed text with the saved
 * password and, on a match, sets the guard's verified flag.
 */
package com.zenralix.security.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

final class PasswordDialogClickListener implements OnClickListener {
    final PasswordGuard guard;
    private final Activity activity;
    private final String savedPassword;
    private final EditText text;

    PasswordDialogClickListener(PasswordGuard passwordGuard,
            String savedPassword, EditText text, Activity activity) {
        this.guard = passwordGuard;
        this.savedPassword = savedPassword;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The match is exact and case-sensitive. A mismatch shows a toast and finishes the
        // activity, so the screen closes instead of staying open unverified.
        if (!savedPassword.equals(text.getText().toString())) {
            Toast.makeText(activity, 2131231964,
                    Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        guard.verified = true;
    }
}
