/*
 * Reports the chosen risk level for the detail activity's app as an adware event, then closes the
 * dialog.
 */
package com.zenralix.security.ui.adblock;

import android.content.DialogInterface;

import com.zenralix.security.service.messages.ReportUtils;

final class RiskLevelClickListener implements
        DialogInterface.OnClickListener {
    final AdwareDetailActivity activity;

    RiskLevelClickListener(final AdwareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Maps the chosen item to an event code: item 0 sends 2, item 1 sends 1, item 2 sends 3
        // and item 3 sends 4. Each report also posts message 1 to the activity's handler one
        // second later. Any other position reports nothing, but the dialog is still cancelled.
        switch (which) {
        case 0:
            ReportUtils.reportAdwareEvent(activity.appInfo.getPackageName(), 2);
            activity.handler.sendEmptyMessageDelayed(1, 1000);
            break;
        case 1:
            ReportUtils.reportAdwareEvent(activity.appInfo.getPackageName(), 1);
            activity.handler.sendEmptyMessageDelayed(1, 1000);
            break;
        case 2:
            ReportUtils.reportAdwareEvent(activity.appInfo.getPackageName(), 3);
            activity.handler.sendEmptyMessageDelayed(1, 1000);
            break;
        case 3:
            ReportUtils.reportAdwareEvent(activity.appInfo.getPackageName(), 4);
            activity.handler.sendEmptyMessageDelayed(1, 1000);
            break;

        default:
            break;
        }
        dialog.cancel();
    }

}
