/*
 * Handles the night-mode editor's forward action. On the first page it moves to the second; on the
 * second it checks the schedule and saves it.
 */
package com.zenralix.security.ui.battery;

import android.widget.Toast;

import com.zenralix.security.service.battery.data.BatteryNightModeContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class PagerNextSaveListener implements ActionListener {
	final BatteryNightModeEditorActivity activity;

	PagerNextSaveListener(final BatteryNightModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClick(final ActionItem item) {
		if (this.activity.pager.getCurrentItem() == 0) {
			this.activity.pager.setCurrentItem(1, true);
			this.activity.updateActionTitles();
		} else {
			// The start is checked before the end, so only one toast appears at a time and nothing
			// is saved while either is invalid.
			if (!this.activity.schedule.isStartValid()) {
				Toast.makeText(this.activity, 2131231118, Toast.LENGTH_LONG).show();
				return;
			}
			if (!this.activity.schedule.isEndValid()) {
				Toast.makeText(this.activity, 2131231119, Toast.LENGTH_LONG).show();
				return;
			}
			// A non-negative id means the schedule already has a row, which is updated through its
			// own URI; any negative id inserts a new row into the night-mode table instead.
			if (this.activity.schedule.getId() >= 0)
				this.activity.getContentResolver().update(this.activity.schedule.getUri(),
						this.activity.schedule.toContentValues(), null, null);
			else
				this.activity.getContentResolver().insert(BatteryNightModeContract.CONTENT_URI,
						this.activity.schedule.toContentValues());
			// Leaves only after a successful save; validation failures return early and keep the
			// user on the page.
			this.activity.onBackPressed();
		}
	}
}
