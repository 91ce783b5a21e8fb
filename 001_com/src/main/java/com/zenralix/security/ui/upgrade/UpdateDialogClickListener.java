/*
 * Cancels the dialog on click, so the button acts like back. The cancel reaches the dialog's
 * cancel listener, which onCreate sets to finish the activity.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
	final UpdateManagerActivity activity;

	UpdateDialogClickListener(UpdateManagerActivity updateManagerActivity)
	{
		this.activity = updateManagerActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
