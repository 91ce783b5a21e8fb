/*
 * Writes a backup file. It builds a message with a request header, lets every handler in
 * BackupService.handlers add its data to one shared report, and serialises the result into
 * fileName under the backup directory. The observer receives the outcome and the file's absolute
 * path, the kind of full path UploadTask opens.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;

import com.zenralix.security.utility.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;

final class DownloadTask implements Runnable {
	private Context context;
	private String fileName;
	private String packageName;
	private int flags = 0;
	private BackupObserver observer;

	public DownloadTask(Context context, String fileName,
			String packageName, int flags, BackupObserver observer) {
		this.context = context;
		this.fileName = fileName;
		this.packageName = packageName;
		this.flags = flags;
		this.observer = observer;
	}

	@Override
	public void run() {
		File file = new File(CommonUtils.getBackupDir(), fileName);
		try {
			ScanResponseBuilder builder = BackupMessage.newBuilder();
			ScanResponseBuilder backupMessage = builder;
			// Header
			backupMessage.setConfig(BackupService.newRequestHeader(context, packageName));
			ScanReportBuilder2 permBuilder = ScanResult.newBuilder();

			PrefixContextFactory.create(context, "backup_");
			int progress = 0;
			// Handlers run in list order and all write into permBuilder, so later handlers see
			// what earlier ones added; with three handlers the reported progress goes 1/3, 2/3,
			// 3/3.
			for(BackupHandler handler : BackupService.handlers) {
				handler.backupTo(permBuilder, context);
				try {
					observer.onProgress(++progress, BackupService.handlers.size());
				} catch (Exception e) {
					// progress reporting is best effort
				}
			}

			backupMessage.setPermissions(permBuilder);
			backupMessage.buildPartial();

			FileOutputStream fileOutputStream = new FileOutputStream(file);
			backupMessage.buildPartial().writeTo(fileOutputStream);
			fileOutputStream.close();
			observer.onResult(true, file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			// A failure anywhere, including inside a handler, still reports false with the same
			// path; errors thrown by the observer itself are ignored.
			try {
				observer.onResult(false, file.getAbsolutePath());
			} catch (Exception e1) {
			}
		}
	}

}
