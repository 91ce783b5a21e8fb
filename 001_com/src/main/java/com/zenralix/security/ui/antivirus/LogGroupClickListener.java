/*
 * Toggles a log group open or closed when its row content is tapped. It uses the group position
 * that AntiVirusLogAdapter stored as the row tag and the activity's list view cast to
 * ExpandableListView.
 */
package com.zenralix.security.ui.antivirus;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;

final class LogGroupClickListener implements OnClickListener {

	final AntiVirusLogAdapter adapter;

	LogGroupClickListener(AntiVirusLogAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be an Integer; the adapter sets it on every group bind.
		int position = ((Integer) v.getTag()).intValue();
		if (((ExpandableListView) adapter.activity.logList.getListView()).isGroupExpanded(position)) {
			((ExpandableListView) adapter.activity.logList.getListView()).collapseGroup(position);
		} else {
			((ExpandableListView) adapter.activity.logList.getListView()).expandGroup(position);
		}
	}
}
