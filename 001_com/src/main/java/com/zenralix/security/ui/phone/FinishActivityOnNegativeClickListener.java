/*
 * Closes the activity when its dialog button is clicked, regardless of the button index passed.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FinishActivityOnNegativeClickListener implements OnClickListener {
    FinishActivityOnNegativeClickListener(ChooseInsertFromActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    final ChooseInsertFromActivity activity;
}
