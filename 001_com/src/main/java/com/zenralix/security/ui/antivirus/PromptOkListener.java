/*
 * Confirms the prompt by starting PromptDeleteRunnable on a new thread to uninstall the app, then
 * finishes the activity without waiting for the uninstall.
 */
package com.zenralix.security.ui.antivirus;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PromptOkListener implements OnClickListener {

	final AntiVirusPromptActivity activity;

	PromptOkListener(AntiVirusPromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new PromptDeleteRunnable(this)).start();
		this.activity.finish();
	}
}
