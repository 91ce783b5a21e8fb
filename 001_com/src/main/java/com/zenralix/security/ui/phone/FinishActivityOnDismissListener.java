/*
 * Closes the activity when its dialog is cancelled; it implements the cancel callback, not a
 * dismiss callback.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class FinishActivityOnDismissListener implements OnCancelListener {
    FinishActivityOnDismissListener(ChooseInsertFromActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    final ChooseInsertFromActivity activity;
}
