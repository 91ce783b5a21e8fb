/*
 * Restores from a backup file given by its full path. It parses the message, opens a backup_
 * prefixed context, and passes the stored report to each handler in BackupService.handlers in
 * turn. It then creates two empty marker files and tells the observer whether everything
 * succeeded.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class UploadTask implements Runnable {
	private Context context;
	private String fileName;
	private int flags = 0;
	private BackupObserver observer;

	public UploadTask(Context context, String fileName, int flags,
			BackupObserver observer) {
		this.context = context;
		this.fileName = fileName;
		this.flags = flags;
		this.observer = observer;
	}

	@Override
	public void run() {
		try {
			FileInputStream fileInputStream = new FileInputStream(
					new File(fileName));
			BackupMessage backupMessage = BackupMessage
					.parseFrom(fileInputStream);
			fileInputStream.close();
			ScanResult permMessage = backupMessage.getPermissions();

			Context backup_context = PrefixContextFactory.create(context, "backup_");
			int progress = 0;
			for(BackupHandler handler : BackupService.handlers) {
				// Each handler restores and then cleans up before the next one starts; an
				// exception ends the loop, so later handlers are skipped and the observer gets
				// false.
				handler.restoreFrom(permMessage, context, backup_context);
				if (observer != null) {
					observer.onUpdate(++progress, BackupService.handlers.size());
				}
				handler.cleanup(backup_context);
			}
			new FileOutputStream(context.getFileStreamPath("restore.flag")).close();
			new FileOutputStream(context.getFileStreamPath("restore.lock")).close();
			observer.onFinished(true);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				observer.onFinished(false);
			} catch (Exception e1) {
			}
		}
	}

}
