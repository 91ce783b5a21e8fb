package com.zenralix.security.ui.home;

import com.zenralix.security.service.protocol.BackupObserverStub;

/**
 * Hears from the backup service: onResult ends a backup, onFinished a restore.
 */
final class BackupCallback extends BackupObserverStub {
	final BackupActivity activity;

	BackupCallback(BackupActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void onFinished(boolean success) {
		activity.handler.obtainMessage(2, success ? 1 : 0, 0).sendToTarget();
	}

	@Override
	public final void onProgress(int integral, int partial) {
	}

	@Override
	public final void onResult(boolean success, String name) {
		activity.handler.obtainMessage(1, success ? 1 : 0, 0).sendToTarget();
	}

	@Override
	public final void onUpdate(int integral, int partial) {
	}
}
