/*
 * Handles taps on cache rows. Checking an item larger than 30 MB first opens a confirmation
 * dialog, whose positive button toggles the item. Any other tap toggles the item's checked flag at
 * once and refreshes the owner.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.zenralix.security.ui.widgets.DialogBuilder;

final class CacheChildClickListener implements OnChildClickListener
{
	final AbstractCacheView owner;

	CacheChildClickListener(AbstractCacheView view) {
		this.owner = view;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		RubbishItem item = this.owner.listAdapter.getChildData(groupPosition, childPosition);
		// A null item, from a position past the group's list, is consumed without any change.
		if (item == null)
			return true;
		// Selecting an item larger than 30 MB asks for confirmation first
		if ((!item.checked) && (item.size > 31457280L)) {
			// The threshold is 30 × 1024 × 1024 = 31457280 bytes and the test is strictly greater,
			// so an item of exactly that size toggles directly. Unchecking never asks.
			new DialogBuilder(this.owner.getContext()).setMessage(2131232519).setTitle(2131232532).setPositiveButton(17039370, new CacheItemDialogListener(this,
					item)).setNegativeButton(17039360, null).create().show();
		} else {
			item.checked = (!item.checked);
			this.owner.notifyDataSetChanged();
		}
		// Every path returns true, so the list treats each child click as handled.
		return true;
	}
}
