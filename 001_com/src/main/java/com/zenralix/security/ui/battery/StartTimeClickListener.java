/*
 * Tapping the start row calls showAppPicker with startTimeView and true; it is the counterpart of
 * EndTimeClickListener, which passes false.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class StartTimeClickListener implements OnClickListener {
	final BatteryTriggerEditorView panel;
	
	StartTimeClickListener(BatteryTriggerEditorView panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v) {
		BatteryNightModeEditorActivity.showAppPicker(panel.activity, panel.startTimeView,true);
    }
}
