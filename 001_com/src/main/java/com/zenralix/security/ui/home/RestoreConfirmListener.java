package com.zenralix.security.ui.home;

import android.content.DialogInterface;

import java.io.File;

/**
 * Restores the chosen backup file; the service reports back through the activity's
 * BackupCallback.
 */
final class RestoreConfirmListener implements DialogInterface.OnClickListener {
	final BackupActivity activity;
	final File file;

	RestoreConfirmListener(BackupActivity backupActivity, File file) {
		this.activity = backupActivity;
		this.file = file;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.progressDialog.show();
		try {
			activity.backupService.restorePackage(file.getAbsolutePath(), 0, activity.serviceListener);
		} catch (Exception e) {
			activity.handler.obtainMessage(2, 0, 0).sendToTarget();
		}
	}
}
