/*
 * Dialog button handler that opens PhoneMIUIHelpDescActivity from the main phone activity,
 * whatever button index it receives.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenralix.security.ui.phone.PhoneMIUIHelpDescActivity;

final class OpenHelpListener implements DialogInterface.OnClickListener {
	final PhoneMainActivity activity;

	OpenHelpListener(PhoneMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity,
				PhoneMIUIHelpDescActivity.class));
	}
}
