/*
 * Posted to the UI thread by PermissionApplyTask to redraw the list after a bulk change; it skips
 * the redraw while no adapter exists.
 */
package com.zenralix.security.ui.network;

final class NotifyAdapterTask implements Runnable
{
    final PermissionApplyTask task;
	NotifyAdapterTask(PermissionApplyTask task)
	{
	    this.task = task;
	}

	@Override public final void run()
	{
		if (task.fragment.adapter != null)
		    task.fragment.adapter.notifyDataSetChanged();
	}
}
