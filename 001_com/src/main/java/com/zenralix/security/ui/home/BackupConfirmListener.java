package com.zenralix.security.ui.home;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;

/**
 * Starts a backup into the backup folder under the typed file name, marked with the app's package
 * name so that the list shows it under its label; the service reports back through the activity's
 * BackupCallback.
 */
final class BackupConfirmListener extends HideKeyboardListener {

	BackupConfirmListener(BackupActivity backupActivity, TextView inputBox, TextView textView) {
		super(backupActivity, inputBox, textView);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		String name = inputBox.getText().toString().trim();
		if (name.length() == 0 || activity.backupService == null) {
			Toast.makeText(activity, R.string.backup_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.progressDialog.show();
		try {
			activity.backupService.backupPackage(name, LBEApplication.packageName, 0,
					activity.serviceListener);
		} catch (Exception e) {
			activity.handler.obtainMessage(1, 0, 0).sendToTarget();
		}
	}
}
