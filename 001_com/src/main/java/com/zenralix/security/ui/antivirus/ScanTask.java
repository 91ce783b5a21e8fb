/*
 * Updates virus patterns from the given path with VirusScanner on the calling thread. It then
 * posts ScanPatternUpdateRunnable to the UI thread to show the version and close the dialog.
 */
package com.zenralix.security.ui.antivirus;

import com.zenralix.security.service.antivirus.VirusScanner;

final class ScanTask implements Runnable {

	final VirusScanActivity activity;

	private final String path;

	ScanTask(VirusScanActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public final void run() {
		new VirusScanner(this.activity).updatePatterns(this.path);

		this.activity.runOnUiThread(new ScanPatternUpdateRunnable(this));
	}
}
