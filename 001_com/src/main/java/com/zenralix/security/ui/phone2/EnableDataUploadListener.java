/*
 * Dialog button handler that stores true under the phonemsg_dataupload setting, whatever button
 * index it receives.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

import com.zenralix.security.SettingsStore;

final class EnableDataUploadListener implements DialogInterface.OnClickListener {
	final PhoneMainActivity activity;

	EnableDataUploadListener(PhoneMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		SettingsStore.setBoolean(
				"phonemsg_dataupload",
				true);
	}
}
