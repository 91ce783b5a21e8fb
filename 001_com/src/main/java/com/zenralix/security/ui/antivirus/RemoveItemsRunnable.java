/*
 * Runs on the UI thread after RemoveUninstalledRunnable. It removes the given results from the
 * activity's scan list, refreshes the result adapter and closes the progress dialog.
 */
package com.zenralix.security.ui.antivirus;

import java.util.Iterator;
import java.util.List;

final class RemoveItemsRunnable implements Runnable {

	final RemoveUninstalledRunnable task;
	private final List items;

	RemoveItemsRunnable(RemoveUninstalledRunnable task, List items) {
		this.task = task;
		this.items = items;
	}

	@Override
	public final void run() {
		// Removal is by object, so a result no longer in the list is simply skipped.
		for (Iterator iterator = this.items.iterator(); iterator.hasNext();) {
			ScanResultItem item = (ScanResultItem) iterator.next();
			this.task.activity.scanItems.remove(item);
		}

		this.task.activity.resultAdapter.notifyDataSetChanged();
		this.task.activity.progressDialog.dismiss();
	}
}
