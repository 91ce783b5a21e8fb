/*
 * Dialog confirm handler that takes the edit field's text at click time as the private
 * notification text.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenralix.security.SettingsStore;

final class NotificationTextListener implements DialogInterface.OnClickListener {

	NotificationTextListener(final PrivatePhoneSettingActivity activity, final EditText notificationText) {
		this.activity = activity;
		this.input = notificationText;
	}

	final PrivatePhoneSettingActivity activity;
	private final EditText input;

	public final void onClick(DialogInterface dialog, int which) {
		String text = this.input.getText().toString();
		// Demo mode writes it to SettingsStore under private_notification_text; otherwise it lands
		// in defaultNotificationText. An empty field is stored as an empty string.
		if (activity.demoMode) {
			SettingsStore.setString("private_notification_text", text);
		} else {
			activity.defaultNotificationText = text;
		}
		
	}

}
