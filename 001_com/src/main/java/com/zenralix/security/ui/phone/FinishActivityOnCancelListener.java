/*
 * Closes the activity when the dialog it is attached to is cancelled.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class FinishActivityOnCancelListener implements OnCancelListener {
    FinishActivityOnCancelListener(ChooseInsertFromActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    final ChooseInsertFromActivity activity;
}
