/*
 * Finishes the LaunchAppRunnable's activity when the cancel button of its launch-failure dialog is
 * pressed, closing the update screen with the prompt.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelClickListener implements OnClickListener {
	CancelClickListener(LaunchAppRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		runnable.activity.finish();
	}

	final LaunchAppRunnable runnable;
}
