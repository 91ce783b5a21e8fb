/*
 * Creates a non-cancelable progress dialog, stores it in the fragment's toolbar field for
 * DismissBatchProgressRunnable to close, and shows it; the wait_a_moment message is set after the
 * process message.
 */
package com.zenralix.security.ui.phone2;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class ShowBatchProgressRunnable implements Runnable {
	final BatchDeleteTask task;

	ShowBatchProgressRunnable(BatchDeleteTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.fragment.toolbar = new RotatingProgressDialog(
				task.fragment.getActivity());
		task.fragment.toolbar
				.setMessage(task.fragment.getString(R.string.process));
		task.fragment.toolbar.setCancelable(false);
		task.fragment.toolbar
				.setMessage(task.fragment.getString(R.string.wait_a_moment));
		task.fragment.toolbar.show();
	}
}
