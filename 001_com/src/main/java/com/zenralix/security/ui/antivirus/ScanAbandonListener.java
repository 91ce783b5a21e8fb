/*
 * Abandons the running scan from a dialog button. It records the click through ReportUtils, calls
 * abandon on the loader from scanLoader.get(), and finishes the activity.
 */
package com.zenralix.security.ui.antivirus;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenralix.security.service.messages.ReportUtils;

final class ScanAbandonListener implements OnClickListener {

	final VirusScanActivity activity;

	ScanAbandonListener(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ReportUtils.sendUserClick(88);
		((VirusScanLoader) this.activity.scanLoader.get()).abandon();
		this.activity.finish();
	}
}
