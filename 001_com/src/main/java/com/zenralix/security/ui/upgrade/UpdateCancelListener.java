/*
 * Finishes the activity when its dialog is cancelled; onCreate attaches it to the loading progress
 * dialog.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final UpdateManagerActivity activity;

	UpdateCancelListener(UpdateManagerActivity updateManagerActivity)
	{
		this.activity = updateManagerActivity;
	}

	public final void onCancel(DialogInterface dialog)
	{
		this.activity.finish();
	}
}
