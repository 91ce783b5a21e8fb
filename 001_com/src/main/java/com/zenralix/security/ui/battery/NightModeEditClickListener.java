/*
 * Opens the editor for an existing night mode. It reads a BatterySchedule from the clicked view's
 * tag and passes its id as extra_mode_id; a view with no tag starts nothing.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.service.battery.data.BatterySchedule;

final class NightModeEditClickListener implements OnClickListener {
	final NightModeListAdapter adapter;
	
	NightModeEditClickListener(NightModeListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		BatterySchedule item = (BatterySchedule) v.getTag();
        if (item != null)
        {
            adapter.activity.startActivity(new Intent(adapter.activity,
                    BatteryNightModeEditorActivity.class).putExtra(
                    "extra_mode_id", item.getId()));
        }
	}
}
