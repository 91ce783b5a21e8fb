/*
 * Retry button of LaunchAppRunnable's failure dialog; it downloads the app that could not be
 * launched, using the runnable's item.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class RetryClickListener implements OnClickListener {
	RetryClickListener(LaunchAppRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A result of -1 keeps the activity open; any other return value finishes it.
		if (-1L != UpdateManagerActivity.startDownload(runnable.activity,
				runnable.item.info.url, runnable.item.fileName,
				runnable.item.info.appName, runnable.item.title,
				runnable.item.id))
			runnable.activity.finish();
	}

	final LaunchAppRunnable runnable;
}
