/*
 * Deletes the battery log entries when the clear action is clicked.
 */
package com.zenralix.security.ui.battery;

import android.net.Uri;

import com.zenralix.security.service.battery.data.BatteryLogContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class LogsClearListener implements ActionListener {
    final BatteryLogsActivity activity;

    LogsClearListener(BatteryLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClick(ActionItem item) {
        BatteryLogsActivity logsActivity = this.activity;
        Uri uri = BatteryLogContract.CONTENT_URI;
        // The null selection and selection arguments put no filter on the delete, so every row the
        // provider holds under this URI is removed.
        logsActivity.getContentResolver().delete(uri, (String)null, (String[])null);
    }
}
