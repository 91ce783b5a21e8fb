/*
 * Takes a data plan typed in megabytes, saves it in bytes and broadcasts a settings intent so
 * listeners pick up the new plan.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;

final class DataPlanClickListener implements DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final EditText input;

	DataPlanClickListener(TrafficSettingsDialogs owner, EditText input) {
		this.owner = owner;

		this.input = input;
	}

	public final void onClick(DialogInterface dialog, int which) {
		long l;
		try {
			// Megabytes become bytes through two multiplications by 1024: "1.5" gives 1536.0 and
			// then 1572864. Text that fails to parse yields -1.
			float f = 1024.0F * Float
					.parseFloat(this.input.getText().toString());
			l = (long) (1024.0F * f);
		} catch (Exception exception) {
			l = -1L;
		}
		// Zero and negative values are refused with a toast, and nothing is stored.
		if (l > 0L) {
			SettingsStore.setLong("TrafficDataPlan", l);
			BroadcastManager.getInstance().send(
					new Intent("com.zenralix.security.intent.traffic_monitor_setting"));
		} else {
			Toast.makeText(this.owner.activity, R.string.fixTip, 1).show();
		}
	}
}
