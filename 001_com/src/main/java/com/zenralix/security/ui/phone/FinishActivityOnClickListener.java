/*
 * Closes the activity whenever any button of its dialog is clicked, regardless of which.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FinishActivityOnClickListener implements OnClickListener {
    FinishActivityOnClickListener(ChooseInsertFromActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    final ChooseInsertFromActivity activity;
}
