/*
 * Expands or collapses a mode row when its content is clicked, filling the detail view with the
 * row's mode before it opens.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.ui.battery.internal.BatteryModeDetailView;
import com.zenralix.security.ui.widgets.ListItemEx;

final class ExpandContentClickListener implements OnClickListener {
	final ModeListAdapter adapter;
	/**
	 * The cursor position captured at bind time; the list's expand state is keyed by this
	 * position.
	 */
	private final int position;
	private final ListItemEx item;
	private final BatteryMode mode;

	ExpandContentClickListener(final ModeListAdapter adapter, final int pos, final ListItemEx item,
			final BatteryMode mode) {
		this.adapter = adapter;
		this.position = pos;
		this.item = item;
		this.mode = mode;
	}

	@Override
	public final void onClick(final View v) {
		// The detail view is filled only on the way to expanding, so collapsing skips the work and
		// the panel never opens showing another row's mode.
		if (!this.adapter.activity.listView.isItemExpanded(this.position))
			((BatteryModeDetailView) this.item.getExpandView()).setBatteryMode(this.mode);
		this.adapter.activity.listView.toggleExpand(this.position);
	}
}
