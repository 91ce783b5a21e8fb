/*
 * Dialog button handler that stores false under the phonemsg_dataupload setting, whatever button
 * index it receives.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

import com.zenralix.security.SettingsStore;

final class DisableDataUploadListener implements DialogInterface.OnClickListener {
	final PhoneMainActivity activity;

	DisableDataUploadListener(PhoneMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		SettingsStore.setBoolean(
				"phonemsg_dataupload",
				false);
	}
}
