/*
 * Builds and shows the choice dialog for one UpdateItem, based on which of its detail and
 * fallbackDetail slots hold an UpdateInfo. The listener classes receive this runnable and read
 * activity, primaryInfo, secondaryInfo and item from it, so these fields are the state they share.
 */
package com.zenralix.security.ui.upgrade;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class UpdateDialogRunnable implements Runnable {
	UpdateItem item;
	UpdateDetail primaryInfo;
	UpdateDetail secondaryInfo;
	final UpdateManagerActivity activity;

	public UpdateDialogRunnable(UpdateManagerActivity activity,
			UpdateItem item) {
		this.activity = activity;
		primaryInfo = item.detail;
		secondaryInfo = item.fallbackDetail;
		this.item = item;
	}

	@Override
	public final void run() {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setIcon(0);
		builder.setMessage(R.string.update_message_launcher);
		builder.setCanceledOnTouchOutside(true);
		builder.setCancelable(true);
		// There are three layouts. With both slots filled, the dialog offers to launch the
		// fallback app or to update to the primary. With only the primary, it offers the update or
		// cancel. With no primary, it offers to launch or download the fallback.
		if (primaryInfo.info != null) {
			builder.setTitle(primaryInfo.description);

			if (secondaryInfo.info != null) {
				builder.setPositiveButton(activity.getString(R.string.update_btn_launch,
						secondaryInfo.info.appName), new LaunchClickListener(
						UpdateDialogRunnable.this));
				builder.setNegativeButton(R.string.update_btn_update_to_primary,
						new PrimaryUpdateClickListener(UpdateDialogRunnable.this));
			} else {
				builder.setPositiveButton(R.string.update_btn_update_to_secondary,
						new SecondaryUpdateClickListener(UpdateDialogRunnable.this));
				builder.setNegativeButton(android.R.string.cancel, new DismissClickListener(
						UpdateDialogRunnable.this));
			}
		} else {
			// This branch needs secondaryInfo.info to be non-null, because its appName is read for
			// the button label.
			builder.setTitle(secondaryInfo.description);
			builder.setPositiveButton(activity.getString(R.string.update_btn_launch,
					secondaryInfo.info.appName), new LaunchOrRecordClickListener(
					UpdateDialogRunnable.this));
			builder.setNegativeButton(android.R.string.cancel, new CloseDialogClickListener(
					UpdateDialogRunnable.this));
		}
		builder.create().show();

	}
}
