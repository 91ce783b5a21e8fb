/*
 * Closes the prompt activity when its dialog is cancelled, for example with the back key, without
 * running either button's action.
 */
package com.zenralix.security.ui.antivirus;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class PromptCancelListener implements OnCancelListener {

	final AntiVirusPromptActivity activity;

	PromptCancelListener(AntiVirusPromptActivity activity) {
		this.activity = activity;
	}

	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();

	}

}
