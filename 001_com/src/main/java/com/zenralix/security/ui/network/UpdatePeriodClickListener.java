/*
 * Stores the tapped position in the auto update period list as the new period index, which the
 * period text and dialog read back, then closes the dialog.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;

import com.zenralix.security.SettingsStore;

final class UpdatePeriodClickListener implements DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;

	UpdatePeriodClickListener(TrafficSettingsDialogs owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		SettingsStore.setInt("traffic_auto_update_period", which);
		dialog.dismiss();
	}
}
