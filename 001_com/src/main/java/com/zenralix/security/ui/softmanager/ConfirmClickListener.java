/*
 * Positive-button handler for the prune confirmation dialog: it shows the activity's progress
 * dialog first, then runs PruneApkListTask on a new background thread.
 */
package com.zenralix.security.ui.softmanager;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final ConfirmDialogBuilder builder;

	ConfirmClickListener(ConfirmDialogBuilder builder)
	{
		this.builder = builder;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		this.builder.scanTask.activity.dialog.show();
		new Thread(new PruneApkListTask(this)).start();
	}
}
