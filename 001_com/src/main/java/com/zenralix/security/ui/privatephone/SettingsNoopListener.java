/*
 * Dialog click listener tied to the private phone settings activity with an empty click handler.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

final class SettingsNoopListener implements DialogInterface.OnClickListener{

	SettingsNoopListener(final PrivatePhoneSettingActivity activity) {
		this.activity = activity;
	}

	final PrivatePhoneSettingActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
