package com.zenralix.security.ui.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenralix.security.R;

import java.util.List;

/**
 * UI-thread side of the backup screen: 0 the scanned list (obj), 1 a backup finished (arg1 1 when
 * it worked), after which the folder is read again, 2 a restore finished: the service stops and the
 * app closes, so that the restored settings are moved into place at its next start.
 */
final class BackupHandler extends Handler {
	final BackupActivity activity;

	BackupHandler(BackupActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.backupFiles.clear();
			activity.backupFiles.addAll((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.progressDialog.dismiss();
			break;
		case 1:
			Toast.makeText(activity, msg.arg1 == 1 ? R.string.backup_done : R.string.backup_failed,
					Toast.LENGTH_SHORT).show();
			new BackupScanThread(activity).start();
			break;
		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, msg.arg1 == 1 ? R.string.backup_restore_done : R.string.backup_restore_failed,
					Toast.LENGTH_LONG).show();
			try {
				if (msg.arg1 == 1)
					activity.backupService.scheduleBackup(3000, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
