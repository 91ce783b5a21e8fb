/*
 * Corrects used traffic from a figure typed in megabytes by storing the gap between it and the
 * current adjusted cycle traffic.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.network.TrafficQuery;

final class TrafficAdjustClickListener implements
		DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final EditText input;

	TrafficAdjustClickListener(TrafficSettingsDialogs owner, EditText input) {
		this.owner = owner;

		this.input = input;
	}

	public final void onClick(DialogInterface dialog, int which) {
		long l = -1L;

		try {
			float f = 1024.0F * Float.parseFloat(input
					.getText().toString());
			l = (long) (f * 1024.0F);
		} catch (Exception exception) {
		}

		// Zero is accepted here. The new adjustment is typed + stored adjustment - current
		// traffic, so typing 100 MB with adjustment 0 and 80 MB counted stores 20971520. Only
		// valid input reaches dismiss.
		if (l >= 0L) {
			long l1 = SettingsStore.getLong2("TrafficAdjust");
			long l2 = TrafficQuery
					.getAdjustedCycleTraffic(owner.activity);

			TrafficQuery.setTrafficAdjustment(l + l1 - l2);
			dialog.dismiss();
		}
	}
}
