/*
 * Sets the operation dialog's message to a format string filled with the label that RomMoveTask
 * passes for the app being moved.
 */
package com.zenralix.security.ui.softmanager.internal;

final class RomMovingMessage implements Runnable
{
	final RomMoveTask task;
	private final String pkgLabel;

	RomMovingMessage(final RomMoveTask task, final String pkgName)
	{
		this.task = task;
		this.pkgLabel = pkgName;
	}

	@Override
	public final void run()
	{
		task.view.operationDialog.setMessage(task.view.getContext().getString(
				2131232421, pkgLabel));
	}
}
