/*
 * Opens the mode editor from a dialog button in the night-mode editor, passing no extra_mode_id.
 */
package com.zenralix.security.ui.battery;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class OpenEditorListener implements OnClickListener {
	final BatteryNightModeEditorActivity activity;

	OpenEditorListener(final BatteryNightModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Starting the editor does not close the dialog's host activity, which stays underneath.
		this.activity.startActivity(new Intent(this.activity, BatteryModeEditorActivity.class));
	}
}
