/*
 * Handles the battery main menu. A tap on positions 0 through 4 opens the matching screen.
 * Toggling the switch at position 1, 2, 4 or 5 writes the new state into the activity's
 * batteryInfo and sends the whole config to the battery config provider. Nothing is written when
 * batteryInfo is null or when the switch already matches the stored state.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;

import com.zenralix.security.service.battery.data.BatteryConfigContract;

final class MainMenuListener implements
		com.zenralix.security.ui.widgets.EntryActionListener {
	final BatteryMainActivity activity;

	MainMenuListener(BatteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClicked(int position) {
		// A tap at position 5 or any position outside 0 to 4 opens nothing.
		if (position == 0) {
			activity.startActivity(new Intent(activity,
					BatteryModeListActivity.class));
		} else if (position == 1) {
			activity.startActivity(new Intent(activity,
					BatteryNightModeListActivity.class));
		} else if (position == 2) {
			activity.startActivity(new Intent(activity,
					BatteryTriggerModeListActivity.class));
		} else if (position == 3) {
			activity.startActivity(new Intent(activity,
					BatteryConsumerActivity.class));
		} else if (position == 4) {
			activity.startActivity(new Intent(activity,
					BatteryLogsActivity.class));
		}
	}

	@Override
	public final void onItemCheckedChanged(int position, boolean isChecked) {
		if (activity.batteryInfo == null)
			return;
		// each switch entry is stored under its own config index
		if (position == 4) {
			// Only a real change is written; a switch set to its current state makes no provider
			// call.
			if (isChecked != activity.batteryInfo.isLogOn()) {
				// setValue takes the value first and the config index second, mapping position 4
				// to index 5, position 1 to 1, position 2 to 2 and position 5 to 11.
				activity.batteryInfo.setValue(isChecked ? 1 : 0, 5);
				// The update has no selection and sends every value from batteryInfo, not only the
				// one that changed.
				activity.getContentResolver().update(
						BatteryConfigContract.CONTENT_URI,
						activity.batteryInfo.toContentValues(), null, null);
			}
		} else if (position == 1) {
			if (isChecked != activity.batteryInfo.isNightModeOn()) {
				activity.batteryInfo.setValue(isChecked ? 1 : 0, 1);
				activity.getContentResolver().update(
						BatteryConfigContract.CONTENT_URI,
						activity.batteryInfo.toContentValues(), null, null);
			}
		} else if (position == 2) {
			if (isChecked != activity.batteryInfo.isTriggerModeOn()) {
				activity.batteryInfo.setValue(isChecked ? 1 : 0, 2);
				activity.getContentResolver().update(
						BatteryConfigContract.CONTENT_URI,
						activity.batteryInfo.toContentValues(), null, null);
			}
		} else if (position == 5) {
			if (isChecked != activity.batteryInfo.isExtraSwitchOn()) {
				activity.batteryInfo.setValue(isChecked ? 1 : 0, 11);
				activity.getContentResolver().update(
						BatteryConfigContract.CONTENT_URI,
						activity.batteryInfo.toContentValues(), null, null);
			}
		}

	}

}
