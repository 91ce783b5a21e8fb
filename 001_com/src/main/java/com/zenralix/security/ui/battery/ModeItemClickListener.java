/*
 * Opens the mode editor for the list row that was clicked, passing that mode's id.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.service.battery.data.BatteryMode;

final class ModeItemClickListener implements OnClickListener {
	final ModeListAdapter adapter;

	ModeItemClickListener(final ModeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View view) {
		// The mode comes from the tag set in bindView; an untagged view is ignored.
		final BatteryMode mode = (BatteryMode) view.getTag();
		// The active mode is opened with startActivityForResult and request code 0, while any
		// other mode is opened with a plain start, so only editing the active mode returns a
		// result to the list activity.
		if (mode != null)
			if (mode.getId() != this.adapter.activity.config.getActiveMode())
				this.adapter.activity.startActivity(new Intent(this.adapter.activity, BatteryModeEditorActivity.class)
						.putExtra("extra_mode_id", mode.getId()));
			else
				this.adapter.activity.startActivityForResult(new Intent(this.adapter.activity,
						BatteryModeEditorActivity.class).putExtra("extra_mode_id", mode.getId()), 0);
	}
}
