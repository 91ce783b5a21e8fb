/*
 * Ends a move to external storage: dismisses the operation dialog and, if the second value from
 * SystemStats.getDataStorageInfo changed, shows a toast with the size of the change.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.text.format.Formatter;
import android.widget.Toast;

import com.zenralix.security.utility.SystemStats;

final class RomMoveDone implements Runnable
{
	final RomMoveTask task;
	private final long[] sizes;

	RomMoveDone(final RomMoveTask task, final long[] oldStat)
	{
		this.task = task;
		this.sizes = oldStat;
	}

	@Override
	public final void run()
	{
		this.task.view.operationDialog.dismiss();
		final long[] after = SystemStats.getDataStorageInfo();
		// The absolute difference is shown, so 500 before and 480 after gives 20. No change means
		// no toast.
		final long result = Math.abs(this.sizes[1] - after[1]);
		if (result > 0)
		{
			Toast.makeText(
					task.view.getContext(),
					task.view.getContext().getString(
							2131232370,
							Formatter.formatShortFileSize(task.view.getContext(), result)),
					Toast.LENGTH_LONG).show();
		}
	}
}
