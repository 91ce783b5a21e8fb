/*
 * Starts a pattern update when its action is clicked. It shows the progress dialog with the
 * update-patterns message and runs the activity's timerTask on a new thread.
 */
package com.zenralix.security.ui.antivirus;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class ScanStartListener implements ActionListener {

	final VirusScanActivity activity;

	ScanStartListener(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClick(ActionItem item) {
		this.activity.progressDialog.show();
		this.activity.progressDialog.setMessage(this.activity.getString(R.string.antivirus_scan_update_patterns));
		new Thread(this.activity.timerTask).start();
	}
}
