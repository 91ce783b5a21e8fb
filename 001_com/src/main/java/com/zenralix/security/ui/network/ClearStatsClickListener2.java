/*
 * Clears traffic statistics once the user confirms, by calling delete on the traffic monitor
 * provider's URI with no selection.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.internal.TrafficMonitorProvider;

final class ClearStatsClickListener2 implements DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;

	ClearStatsClickListener2(TrafficSettingsDialogs owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		boolean wasEnabled = SettingsStore.getBoolean2("enable_traffic_monitor");
		// Monitoring is switched off while the rows are deleted. The setting is then written back
		// to its earlier value, so the user's choice ends unchanged.
		if (wasEnabled) {
			SettingsStore.setBoolean("enable_traffic_monitor", false);
		}
		this.owner.activity.getContentResolver()
				.delete(TrafficMonitorProvider.contentUri, null, null);

		SettingsStore.setBoolean("enable_traffic_monitor", wasEnabled);
		dialog.dismiss();
	}
}
