/*
 * Handles the night-mode editor's delete action by asking for confirmation before anything is
 * removed.
 */
package com.zenralix.security.ui.battery;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class DeleteModeMenuListener implements ActionListener {
	final BatteryNightModeEditorActivity activity;

	DeleteModeMenuListener(final BatteryNightModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClick(final ActionItem item) {
		// Only the OK button deletes, through DeleteConfirmListener; the cancel button has a null
		// listener, so it just dismisses the dialog and leaves the schedule untouched.
		new DialogBuilder(this.activity).setMessage(2131231001).setTitle(2131231002).setPositiveButton(
				android.R.string.ok, new DeleteConfirmListener(this)).setNegativeButton(android.R.string.cancel, null)
				.create().show();
	}
}
