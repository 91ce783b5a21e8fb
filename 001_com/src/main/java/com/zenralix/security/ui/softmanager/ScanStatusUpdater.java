package com.zenralix.security.ui.softmanager;

import com.zenralix.security.R;

final class ScanStatusUpdater implements Runnable
{
	final SDApkScanTask scanTask;
	private final String apkLabel;

	ScanStatusUpdater(SDApkScanTask scanTask, String apkLabel)
	{
		this.scanTask = scanTask;
		this.apkLabel = apkLabel;
	}

	/**
	 * Posted to the UI thread so the progress text names the file being installed.
	 */
	public final void run()
	{
		this.scanTask.activity.dialog.setMessage(this.scanTask.activity.getString(R.string.sdapk_scaning)+apkLabel);
	}
}
