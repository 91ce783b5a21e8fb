/*
 * Handles a dialog button by launching an already installed app through an immutable pending
 * intent, or, when the package check, URI parsing or send throws, starting a download built from
 * the secondary entry's fields; the activity is finished either way.
 */
package com.zenralix.security.ui.upgrade;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.zenralix.security.utility.PackageManagerWrapper;

final class LaunchOrRecordClickListener implements OnClickListener {
	LaunchOrRecordClickListener(UpdateDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// Only the secondary entry's package is checked here, while the intent launched below
			// comes from the item's fallback detail.
			new PackageManagerWrapper(dialogRunnable.activity).getPackageInfo(
					dialogRunnable.secondaryInfo.info.packageName, 0);
			PendingIntent.getActivity(
					dialogRunnable.activity,
					0,
					Intent.parseUri(dialogRunnable.item.fallbackDetail.info.launchIntentUri, Intent.URI_INTENT_SCHEME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
		} catch (Exception e) {
			UpdateManagerActivity.startDownload(dialogRunnable.activity,
					dialogRunnable.secondaryInfo.info.url,
					dialogRunnable.secondaryInfo.fileName,
					dialogRunnable.secondaryInfo.description, dialogRunnable.secondaryInfo.description,
					dialogRunnable.secondaryInfo.id);
		}

		dialogRunnable.activity.finish();
	}

	final UpdateDialogRunnable dialogRunnable;
}
