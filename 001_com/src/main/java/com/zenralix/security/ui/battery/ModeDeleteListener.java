/*
 * On a click of the delete action, asks for confirmation in a dialog. Only the positive button
 * carries a listener, DeleteModeConfirmListener, which is given this listener; the negative button
 * has none.
 */
package com.zenralix.security.ui.battery;

import com.zenralix.security.R;

final class ModeDeleteListener implements
		com.zenralix.security.ui.widgets.ActionListener {
	final BatteryModeEditorActivity activity;

	ModeDeleteListener(BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClick(
			com.zenralix.security.ui.widgets.ActionItem actionItem) {
		new com.zenralix.security.ui.widgets.DialogBuilder(activity)
				.setMessage(R.string.battery_delete_mode_confirm)
				.setTitle(R.string.battery_delete_mode)
				.setPositiveButton(0x104000A, new DeleteModeConfirmListener(this))
				.setNegativeButton(0x1040000, null).create().show();
	}

}
