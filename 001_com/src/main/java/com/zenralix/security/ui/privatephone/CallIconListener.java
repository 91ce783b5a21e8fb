/*
 * Dialog confirm handler that turns the radio button state into a call icon choice: checked gives
 * 0, unchecked gives 1.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.zenralix.security.SettingsStore;

final class CallIconListener implements DialogInterface.OnClickListener {

	CallIconListener(final PrivatePhoneSettingActivity activity, final RadioButton button) {
		this.button = button;
		this.activity = activity;
	}

	private final RadioButton button;
	final PrivatePhoneSettingActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		if (this.button.isChecked()) {
			// In demo mode the value goes straight to SettingsStore under private_call_icon;
			// otherwise only the activity's callIconChoice field changes here.
			if (activity.demoMode) {
				SettingsStore.setInt("private_call_icon", 0);
			} else {
				activity.callIconChoice = 0;
			}
		} else {
			if (activity.demoMode) {
				SettingsStore.setInt("private_call_icon", 1);
			} else {
				activity.callIconChoice = 1;
			}
		}
	}

}
