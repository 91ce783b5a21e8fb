package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class DialogDismissTask implements Runnable
{
	final OptPermissionSaveTask saveTask;
	private final RotatingProgressDialog dialog;

	DialogDismissTask(OptPermissionSaveTask saveTask, RotatingProgressDialog dialog)
	{
		this.saveTask = saveTask;
		this.dialog = dialog;
	}

	/**
	 * Runs on the UI thread after saving. If reload throws, the dialog stays open and the error is
	 * dropped.
	 */
	public final void run()
	{
		try
		{
			this.saveTask.activity.reload();
			dialog.dismiss();
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}
}
