/*
 * Action handler that opens PrivatePhoneSettingActivity from PrivatePhoneActivity whenever any
 * action item is clicked; the item itself is ignored.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Intent;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class SettingsMenuListener implements ActionListener {

	SettingsMenuListener(final PrivatePhoneActivity activity) {
		this.activity = activity;
	}

	final PrivatePhoneActivity activity;

	public final void onActionClick(ActionItem item) {
		this.activity.startActivity(new Intent(this.activity, PrivatePhoneSettingActivity.class));
	}
}
