/*
 * Dialog confirm handler turning the radio button state into a message icon choice, 0 when checked
 * and 1 when not.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.zenralix.security.SettingsStore;

final class MessageIconListener implements DialogInterface.OnClickListener {

	MessageIconListener(final PrivatePhoneSettingActivity activity, final RadioButton button) {
		this.activity = activity;
		this.button = button;
	}

	final PrivatePhoneSettingActivity activity;
	private final RadioButton button;

	public final void onClick(DialogInterface dialog, int which) {
		if (this.button.isChecked()) {
			// Demo mode saves at once under private_message_icon in SettingsStore; otherwise only
			// messageIconChoice on the activity changes.
			if (activity.demoMode) {
				SettingsStore.setInt("private_message_icon", 0);
			} else {
				activity.messageIconChoice = 0;
			}
		} else {
			if (activity.demoMode) {
				SettingsStore.setInt("private_message_icon", 1);
			} else {
				activity.messageIconChoice = 1;
			}
		}
	}

}
