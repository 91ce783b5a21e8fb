/*
 * UI-thread step that shows the owner's progress dialog when a DeleteMessageTask starts.
 */
package com.zenralix.security.ui.privatephone;

final class ShowProgressRunnable implements Runnable {

	ShowProgressRunnable(final DeleteMessageTask task) {
		this.task = task;
	}

	private final DeleteMessageTask task;

	public final void run() {
		this.task.owner.progressDialog.show();
	}

}
