/*
 * Applies ScanEntry messages on the handler's thread. A what of 0 updates the status line, 2 adds
 * the entry to the scan list view and advances the progress bar, and 1 is ignored.
 */
package com.zenralix.security.ui.antivirus;

import android.os.Handler;
import android.os.Message;

import com.zenralix.security.R;

final class ScanResultHandler extends Handler {

	final VirusScanActivity activity;

	ScanResultHandler(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		ScanEntry entry = (ScanEntry) msg.obj;
		if (msg.what == 1) {
			// App info messages are ignored.
		} else if (msg.what == 0) {
			// Discards any status messages still queued, so a backlog collapses into this one
			// update.
			this.removeMessages(0);
			// An entry with a package name but no result shows the complete text followed by that
			// name.
			if(entry.virusItem == null && entry.packageName != null){
				this.activity.statusText.setText(this.activity.getString(R.string.antivirus_scan_active_status_complete) + entry.packageName);
			} else {
				try {
					// Shows the progress string with index and count while index is below a
					// positive count. Otherwise, for example index 5 of 5, it shows the complete
					// text with the package name.
					if(entry.index < entry.count && entry.count > 0)
						this.activity.statusText.setText(this.activity.getString(
								R.string.antivirus_scan_progress, entry.index, entry.count));
					else
						this.activity.statusText.setText(this.activity.getString(R.string.antivirus_scan_active_status_complete) + entry.packageName);
				} catch (Exception e) {
				}
			}
		} else if (msg.what == 2) {
			this.activity.scanListView.notifyData(entry);
			this.activity.progressBar.setProgress(entry.index);
		}
	}
}
