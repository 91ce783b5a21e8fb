/*
 * Update button shown when only the primary update exists. It downloads primaryInfo's url and file
 * with its title and description. It then finishes the activity unless the activity's updateDialog
 * is still showing; in that case only the clicked dialog is dismissed.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class SecondaryUpdateClickListener implements OnClickListener {
	SecondaryUpdateClickListener(UpdateDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UpdateManagerActivity.startDownload(dialogRunnable.activity,
				dialogRunnable.primaryInfo.info.url,
				dialogRunnable.primaryInfo.fileName, dialogRunnable.primaryInfo.title,
				dialogRunnable.primaryInfo.description, dialogRunnable.primaryInfo.id);
		if ((dialogRunnable.activity.updateDialog == null)
				|| (!dialogRunnable.activity.updateDialog.isShowing()))
			dialogRunnable.activity.finish();
		else

			dialog.dismiss();
	}

	final UpdateDialogRunnable dialogRunnable;
}
