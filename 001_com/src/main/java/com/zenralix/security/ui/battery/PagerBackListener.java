/*
 * Handles the night-mode editor's back action: it steps the pager back to the first page before
 * leaving.
 */
package com.zenralix.security.ui.battery;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class PagerBackListener implements ActionListener {
	final BatteryNightModeEditorActivity activity;

	PagerBackListener(final BatteryNightModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClick(final ActionItem item) {
		// From any page after the first it jumps straight to page 0 with animation, and only back
		// on page 0 does it leave the activity through normal back handling.
		if (this.activity.pager.getCurrentItem() != 0) {
			this.activity.pager.setCurrentItem(0, true);
			this.activity.updateActionTitles();
		} else
			this.activity.onBackPressed();
	}
}
