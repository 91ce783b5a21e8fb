/*
 * Closes the fragment's current progressDialog; AddRuleTask posts it to the UI thread once its
 * insert and restore have returned.
 */
package com.zenralix.security.ui.phone2;

final class DismissAddProgressRunnable implements Runnable {
	final AddRuleTask task;

	DismissAddProgressRunnable(AddRuleTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.fragment.progressDialog.dismiss();
	}
}
