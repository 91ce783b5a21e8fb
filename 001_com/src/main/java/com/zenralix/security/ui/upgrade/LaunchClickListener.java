/*
 * Launch button shown when both a primary and a fallback update exist; the click runs a
 * LaunchAppRunnable for the fallback detail synchronously, on the click's own thread.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class LaunchClickListener implements OnClickListener {
	LaunchClickListener(UpdateDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new LaunchAppRunnable(dialogRunnable.activity,
				dialogRunnable.secondaryInfo).run();
	}

	final UpdateDialogRunnable dialogRunnable;
}
