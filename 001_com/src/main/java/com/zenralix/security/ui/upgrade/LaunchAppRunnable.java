/*
 * Launches an app for an update entry and closes the update screen; if any step fails, a dialog
 * offers a retry through a listener holding this same runnable, or cancel.
 */
package com.zenralix.security.ui.upgrade;

import android.app.PendingIntent;
import android.content.Intent;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.utility.PackageManagerWrapper;

final class LaunchAppRunnable implements Runnable {
	UpdateDetail item;
	final UpdateManagerActivity activity;

	public LaunchAppRunnable(UpdateManagerActivity activity,
			UpdateDetail info) {
		this.activity = activity;
		item = info;
	}

	@Override
	public final void run() {
		try {
			// The result is discarded, so this lookup serves only as a check; an exception here
			// skips the launch and falls through to the dialog.
			new PackageManagerWrapper(activity).getPackageInfo(item.info.packageName, 0);
			PendingIntent.getActivity(
					activity,
					0,
					Intent.parseUri(item.info.launchIntentUri, Intent.URI_INTENT_SCHEME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
			// Reached only when send returns without throwing, so a failed launch leaves the
			// activity open behind the dialog.
			activity.finish();
		} catch (Exception e) {
			DialogBuilder builder = new DialogBuilder(activity);
			builder.setIcon(0);
			builder.setMessage(R.string.update_message_launcher);
			builder.setCanceledOnTouchOutside(true);
			builder.setCancelable(true);
			builder.setTitle(item.info.appName);
			builder.setPositiveButton(activity.getString(R.string.update_btn_launcher,
					item.info.appName), new RetryClickListener(
					LaunchAppRunnable.this));
			builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(
					LaunchAppRunnable.this));
			builder.create().show();
		}

	}
}
