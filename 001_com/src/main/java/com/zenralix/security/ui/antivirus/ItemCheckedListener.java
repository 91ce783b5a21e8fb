/*
 * Keeps a scan result item's checked flag in step with its checkbox. When the flag changes, it
 * refreshes the scan screen's result list and action label.
 */
package com.zenralix.security.ui.antivirus;

import android.widget.CompoundButton;

final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ResultListAdapter owner;

	ItemCheckedListener(ResultListAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// The adapter must have stored the row position as an Integer tag on the button.
		int position = ((Integer) button.getTag()).intValue();
		ScanResultItem item = this.owner.getResult(position);
		// Returning on an unchanged state means that rebinding a row, which sets the checkbox
		// again, does not cause another refresh.
		if ((item == null) || (item.checked == checked))
			return;
		item.checked = checked;
		this.owner.activity.resultAdapter.notifyDataSetChanged();
		VirusScanActivity.updateActionLabel(this.owner.activity);
	}
}
