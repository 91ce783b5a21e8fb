/*
 * Handles any button of a dialog the same way: it finishes the activity and dismisses the dialog,
 * whichever button was pressed.
 */
package com.zenralix.security.ui.adblock;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final AdwareReportActivity  activity;

    ExitDialogClickListener(AdwareReportActivity adwareReportActivity) {
        activity = adwareReportActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }

}
