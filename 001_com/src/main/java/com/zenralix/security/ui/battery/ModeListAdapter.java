/*
 * Binds cursor rows of battery modes to expandable list items in the mode list activity. The item
 * view is built once in newView with a detail panel, then bindView rebinds it to a fresh
 * BatteryMode for each row. The check box marks the config's active mode, and new listeners are
 * attached on every bind because views are recycled across positions. The expanded state lives in
 * the activity's list view, keyed by cursor position, and is cleared by the loader callbacks
 * whenever the cursor changes.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.ui.battery.internal.BatteryModeDetailView;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

public final class ModeListAdapter extends CursorAdapter {
	final BatteryModeListActivity activity;

	public ModeListAdapter(final BatteryModeListActivity activity, final Context context) {
		// The adapter starts without a cursor; the loader supplies one later through swapCursor,
		// and the observer flag lets content changes refresh the list.
		super(context, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		this.activity = activity;
	}

	@Override
	public final void bindView(final View view, final Context context, final Cursor cursor) {
		final ListItemEx item = (ListItemEx) view;
		// A new BatteryMode is read from the current cursor row on every bind, so the item never
		// keeps a stale mode from a recycled row.
		final BatteryMode mode = new BatteryMode(cursor);
		item.setTag(mode);
		// Sets the check state directly; ExpandCheckListener is attached only after this, so
		// restoring the state here does not trigger it.
		item.setCheckedManual(mode.getId() == this.activity.config.getActiveMode());
		item.getTopLeftTextView().setText(mode.getModeName());
		item.getBottomLeftTextView().setText(mode.getDescription());
		item.setOnCheckedChangeListener(new ExpandCheckListener(this));
		item.setOnCompundButtonClickListener(new ModeItemClickListener(this));
		final int pos = cursor.getPosition();
		// Restores expansion by position, filling the detail panel only for expanded rows so
		// collapsed rows skip that work.
		if (this.activity.listView.isItemExpanded(pos)) {
			((BatteryModeDetailView) item.getExpandView()).setBatteryMode(mode);
			item.setExpandViewVisible(true);
		} else
			item.setExpandViewVisible(false);
		// Captures this bind's position and mode, so a click acts on the row the view now shows
		// rather than an earlier one.
		item.setOnContentClickedListener(new ExpandContentClickListener(this, pos, item, mode));
	}

	@Override
	public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
		final BatteryModeDetailView extra = new BatteryModeDetailView(context);
		// The detail view becomes the item's expand panel, and the list view is passed so the item
		// can lay out against it.
		final ListItemEx item = new ListItemBuilder(context).disableFocus().setCheckedIcon(
				R.drawable.ic_radio_item_selected).setTopAndBottomViews(extra, this.activity.listView.getListView())
				.setButtonIcon(R.drawable.ic_battery_item_setting).setText(R.string.mode_default_description).build();
		return item;
	}
}
