/*
 * Closes the dialog held in the fragment's toolbar field; BatchDeleteTask posts it to the UI
 * thread after both loops finish.
 */
package com.zenralix.security.ui.phone2;

final class DismissBatchProgressRunnable implements Runnable {
	final BatchDeleteTask task;

	DismissBatchProgressRunnable(BatchDeleteTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.fragment.toolbar.dismiss();
	}
}
