/*
 * Saves the edited mode when its action is clicked. It first shows a hint toast based on lock time
 * and the first switch. When switch 524288 is set, it stores -1 in volume slots 8, 3, 1 and 0. It
 * then inserts or updates the mode through the provider and finishes with RESULT_OK.
 */
package com.zenralix.security.ui.battery;

import android.app.Activity;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryModeContract;

final class ModeSaveListener implements
		com.zenralix.security.ui.widgets.ActionListener {
	final BatteryModeEditorActivity activity;

	ModeSaveListener(BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClick(com.zenralix.security.ui.widgets.ActionItem item) {
		// The toasts only inform the user, and saving continues in every branch; when the lock
		// time is positive and switch one is on, no toast is shown.
		if (activity.mode.getLockTime() > 0) {
			if (!activity.mode.isSwitchOne())
				Toast.makeText(activity, R.string.battery_save_hint_sw_1,
						Toast.LENGTH_LONG).show();
		} else if (activity.mode.isSwitchOne()) {
			Toast.makeText(activity, R.string.battery_save_hint_sw_nl,
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, R.string.battery_save_hint_empty,
					Toast.LENGTH_LONG).show();
		}
		if (activity.mode.isSwitch524288()) {
			activity.mode.setVolume(-1, 8);
			activity.mode.setVolume(-1, 3);
			activity.mode.setVolume(-1, 1);
			activity.mode.setVolume(-1, 0);
		}

		// A negative id marks a mode that was never stored, so it is inserted at CONTENT_URI;
		// otherwise it is updated at its own URI.
		if (activity.mode.getId() < 0)
			activity.getContentResolver().insert(
					BatteryModeContract.CONTENT_URI,
					activity.mode.toContentValues());
		else
			activity.getContentResolver().update(activity.mode.getUri(),
					activity.mode.toContentValues(), null, null);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
