/*
 * Tapping the end row calls showAppPicker with endTimeView and false; it is the counterpart of
 * StartTimeClickListener, which passes true.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class EndTimeClickListener implements OnClickListener {
	final BatteryTriggerEditorView panel;
	
	EndTimeClickListener(BatteryTriggerEditorView panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v) {
		BatteryNightModeEditorActivity.showAppPicker(panel.activity, panel.endTimeView,false);
	}
}
