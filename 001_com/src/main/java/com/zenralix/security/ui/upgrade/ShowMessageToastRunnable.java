/*
 * Shows a short toast with the upgrade_prompt_failed string, formatted with the given message.
 * startDownload posts it with runOnUiThread when the URL or the target file is already
 * downloading, passing the download title as the message.
 */
package com.zenralix.security.ui.upgrade;

import android.widget.Toast;

import com.zenralix.security.R;

final class ShowMessageToastRunnable implements Runnable {
	final UpdateManagerActivity activity;
	private final String message;

	ShowMessageToastRunnable(UpdateManagerActivity updateManagerActivity, String msg)
	{
		this.activity = updateManagerActivity;
		this.message = msg;
	}

	@Override
	public final void run()
	{
		UpdateManagerActivity toastContext = this.activity;
		UpdateManagerActivity resourceOwner = this.activity;
		Object[] formatArgs = new Object[1];
		formatArgs[0] = this.message;
		Toast.makeText(toastContext, resourceOwner.getString(R.string.upgrade_prompt_failed, formatArgs), 0).show();
	}
}
