/*
 * Resumes a paused scan from a dialog button by unpausing the loader from scanLoader.get() and
 * calling the activity's resumePulse.
 */
package com.zenralix.security.ui.antivirus;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ScanRetryListener implements OnClickListener {

	final VirusScanActivity activity;

	ScanRetryListener(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((VirusScanLoader) this.activity.scanLoader.get()).setPaused(false);
		VirusScanActivity.resumePulse(this.activity);
	}
}
