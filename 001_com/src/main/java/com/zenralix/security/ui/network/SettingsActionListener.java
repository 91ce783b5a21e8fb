/*
 * Opens TrafficSettingActivity from the network activity whenever its action item is clicked; the
 * clicked item itself is not examined.
 */
package com.zenralix.security.ui.network;

import android.content.Intent;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class SettingsActionListener implements ActionListener {
	final NetworkMainActivity activity;

	SettingsActionListener(NetworkMainActivity	act) {
		activity = act;
	}

	@Override
	public void onActionClick(ActionItem item) {
		Intent i = new Intent(activity, TrafficSettingActivity.class);
		activity.startActivity(i);
	}
}
