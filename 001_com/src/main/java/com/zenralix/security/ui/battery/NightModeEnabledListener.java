/*
 * Persists a night mode's enabled state when its row switch changes. The schedule comes from the
 * button's tag, and the write is skipped when the tag is missing or isScheduled already equals the
 * new state.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zenralix.security.service.battery.data.BatterySchedule;

final class NightModeEnabledListener implements OnCheckedChangeListener {
	final NightModeListAdapter adapter;
	
	 NightModeEnabledListener(NightModeListAdapter adapter) {
		 this.adapter = adapter;
	 }
	 
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		BatterySchedule item = (BatterySchedule) buttonView.getTag();
        if (item != null && item.isScheduled() != isChecked)
        {
            item.setEnabled(isChecked);
            item.persist(adapter.activity.getBaseContext());
        }
	}
}
