/*
 * Handles the scan menu. Index 0 sets scanMode to 1 and starts a scan with true, index 1 sets
 * scanMode to 0 and starts one with false, and index 2 opens the scan log. Each scan choice also
 * reports a click through ReportUtils.
 */
package com.zenralix.security.ui.antivirus;

import android.content.Intent;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.EntryActionListener;

final class ScanMenuListener implements EntryActionListener {

	final VirusScanActivity activity;

	ScanMenuListener(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClicked(int index) {
		if (index == 0) {
			VirusScanActivity.scanMode = 1;
			VirusScanActivity.startScan(this.activity, true);
			ReportUtils.sendUserClick(86);
		} else if (index == 1) {
			VirusScanActivity.scanMode = 0;
			VirusScanActivity.startScan(this.activity, false);
			ReportUtils.sendUserClick(87);
		} else if (index == 2) {
			this.activity.startActivity(new Intent(this.activity,
                    AntiVirusLogActivity.class));
		}
	}


	@Override
	public final void onItemCheckedChanged(int index, boolean checked) {
	}
}
