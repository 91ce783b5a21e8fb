/*
 * Keeps exactly one mode checked in the mode list by treating each item's check box as a radio
 * button tied to the config's active mode.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zenralix.security.service.battery.data.BatteryMode;

final class ExpandCheckListener implements OnCheckedChangeListener {
	final ModeListAdapter adapter;

	ExpandCheckListener(final ModeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// The adapter tags each item view with its BatteryMode in bindView, so the tag holds the
		// mode that row shows.
		final BatteryMode mode = (BatteryMode) buttonView.getTag();
		if (isChecked && mode.getId() != this.adapter.activity.config.getActiveMode()) {
			// Stores the newly checked mode's id in the config and saves it, then refreshes the
			// list so bindView recomputes which row is checked and unchecks the old one.
			this.adapter.activity.config.setValue(mode.getId(), 0);
			this.adapter.activity.config.save(this.adapter.activity);
			this.adapter.notifyDataSetChanged();
		} else if (!isChecked && mode.getId() == this.adapter.activity.config.getActiveMode())
			// the active mode cannot be unchecked
			buttonView.setChecked(true);
	}
}
