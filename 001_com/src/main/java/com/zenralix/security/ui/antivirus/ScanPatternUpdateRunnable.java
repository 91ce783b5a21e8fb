/*
 * Runs on the UI thread once ScanTask has updated patterns. It shows the stored virus_pattern_ver
 * value in the version text and closes the activity's progress dialog.
 */
package com.zenralix.security.ui.antivirus;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;

final class ScanPatternUpdateRunnable implements Runnable {

	final ScanTask task;

	ScanPatternUpdateRunnable(ScanTask scanTask) {
		this.task = scanTask;
	}

	@Override
	public final void run() {
		this.task.activity.versionText.setText(this.task.activity.getString(R.string.antivirus_cloud_build_version,
                SettingsStore.getString2("virus_pattern_ver")));
		this.task.activity.progressDialog.dismiss();
	}
}
