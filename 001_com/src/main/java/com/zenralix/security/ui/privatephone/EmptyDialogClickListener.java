/*
 * Dialog click handler whose onClick takes no action. It only stores the activity it was built
 * with.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final PrivateMainActivity activity;
    
    EmptyDialogClickListener(PrivateMainActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
