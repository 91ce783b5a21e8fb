/*
 * Handles the prompt's dismiss button by finishing the activity. When cleanType is 1, it first
 * cancels any notification with the activity's packageName as tag and id 6.
 */
package com.zenralix.security.ui.antivirus;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PromptDismissListener implements OnClickListener {

	final AntiVirusPromptActivity activity;

	PromptDismissListener(AntiVirusPromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.activity.cleanType == 1) {
			((NotificationManager) this.activity
					.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(
					this.activity.packageName, 6);
		}
		this.activity.finish();
	}
}
