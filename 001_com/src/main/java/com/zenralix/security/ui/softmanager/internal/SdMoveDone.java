/*
 * Ends a move to internal storage: shows a toast with the size change of the second value from
 * SystemStats.getDataStorageInfo, if there is one, then dismisses the operation dialog.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.text.format.Formatter;
import android.widget.Toast;

import com.zenralix.security.utility.SystemStats;

final class SdMoveDone implements Runnable
{
	final SdMoveTask task;
	private final long[] sizes;

	SdMoveDone(final SdMoveTask task, final long[] oldStat)
	{
		this.task = task;
		this.sizes = oldStat;
	}

	@Override
	public final void run()
	{

		final long[] después = SystemStats.getDataStorageInfo();
		// For example, 480 before and 500 after gives 20, while an unchanged value gives 0 and no
		// toast.
		final long result = Math.abs(this.sizes[1] - después[1]);
		if (result > 0)
		{
			Toast.makeText(
					task.view.getContext(),
					task.view.getContext().getString(
							2131232371,
							Formatter.formatShortFileSize(task.view.getContext(), result)),
					Toast.LENGTH_LONG).show();
		}
		task.view.operationDialog.dismiss();
	}
}
