/*
 * Dialog click listener that holds the private phone settings activity and takes no action when
 * clicked.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

final class SettingsCancelListener implements DialogInterface.OnClickListener {

	SettingsCancelListener(final PrivatePhoneSettingActivity activity) {
		this.activity = activity;
	}

	final PrivatePhoneSettingActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
