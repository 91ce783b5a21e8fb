/*
 * Shows a password prompt over an activity when password protection is turned on in SettingsStore.
 * The dialog's confirm, cancel and dismiss handling lives in separate listener classes that share
 * this guard. verified starts false and is set only by the confirm listener on a correct entry.
 */
package com.zenralix.security.utility;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.widgets.DialogBuilder;

public final class PasswordGuard {
    boolean verified = false;

    public final void verifyPassword(Activity activity) {
        boolean usePassword = SettingsStore.getBoolean2("use_password");
        String savedPassword = SettingsStore.getString2("password");
        // The dialog is shown only when use_password is set and the saved password isn't the empty
        // string; otherwise the method returns without a prompt.
        if (usePassword && !savedPassword.equals("")) {
            View view = LayoutInflater.from(activity).inflate(
                    2130903105, null);
            EditText passwordInput = (EditText) view.findViewById(2131558690);
            Dialog alertDialog = new DialogBuilder(activity)
                    .setMessage(2131231963)
                    .setIcon(0)
                    .setCustomView(view)
                    .setCancelable(false)
                    .setPositiveButton(
                            17039370,
                            new PasswordDialogClickListener(this,
                                    savedPassword, passwordInput, activity))
                    .setNegativeButton(
                            17039369,
                            new PasswordCancelListener(this,
                                    activity)).create();
            // The dismiss listener receives the dialog itself as well as the guard.
            alertDialog
                    .setOnDismissListener(new PasswordDismissListener(this, alertDialog));
            // Blur whatever is behind the dialog
            alertDialog.getWindow().setFlags(4, 4);
            alertDialog.show();
        }
    }
}
