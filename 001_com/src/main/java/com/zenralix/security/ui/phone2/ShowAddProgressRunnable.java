/*
 * Builds a fresh non-cancelable progress dialog with the process message, stores it in the
 * fragment's progressDialog field and shows it, replacing the instance created in onCreate.
 */
package com.zenralix.security.ui.phone2;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class ShowAddProgressRunnable implements Runnable {
	final AddRuleTask task;

	ShowAddProgressRunnable(AddRuleTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.fragment.progressDialog = new RotatingProgressDialog(
				task.fragment.getActivity());
		task.fragment.progressDialog.setMessage(task.fragment
				.getString(R.string.process));
		task.fragment.progressDialog.setCancelable(false);
		task.fragment.progressDialog.show();
	}
}
