/*
 * UI-thread step run after a DeleteMessageTask finishes: it closes the owner's progress dialog and
 * shows a long toast reporting the task's succeeded flag.
 */
package com.zenralix.security.ui.privatephone;

import android.widget.Toast;

import com.zenralix.security.R;

final class HideProgressRunnable implements Runnable {

	HideProgressRunnable(final DeleteMessageTask task) {
		this.task = task;
	}

	private final DeleteMessageTask task;

	public final void run() {
		this.task.owner.progressDialog.dismiss();
		if (this.task.succeeded) {
			Toast.makeText(this.task.owner.getActivity(), R.string.delete_message_succ_text, 1).show();
			return;
		}
		Toast.makeText(this.task.owner.getActivity(), R.string.delete_message_fail_text, 1).show();
	}

}
