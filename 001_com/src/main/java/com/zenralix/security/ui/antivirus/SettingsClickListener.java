/*
 * Opens AntiVirusSettingActivity from the scan screen's settings action; the clicked item is not
 * inspected.
 */
package com.zenralix.security.ui.antivirus;

import android.content.Intent;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class SettingsClickListener implements ActionListener {

    final VirusScanActivity activity;

    SettingsClickListener(VirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClick(ActionItem item) {
        this.activity.startActivity(new Intent(this.activity, AntiVirusSettingActivity.class));
    }
}
