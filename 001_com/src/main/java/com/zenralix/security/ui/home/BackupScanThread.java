package com.zenralix.security.ui.home;

import com.zenralix.security.utility.CommonUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads every *.bak file of the backup folder off the UI thread and hands the readable ones to the
 * handler (message 0).
 */
final class BackupScanThread extends Thread {
	final BackupActivity activity;

	BackupScanThread(BackupActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void run() {
		ArrayList entries = new ArrayList();
		File[] files = new File(CommonUtils.getBackupDir()).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().endsWith(".bak")) {
					BackupEntry entry = activity.parseBackup(file);
					if (entry != null) {
						entries.add(entry);
					}
				}
			}
		}
		activity.handler.obtainMessage(0, entries).sendToTarget();
	}
}
