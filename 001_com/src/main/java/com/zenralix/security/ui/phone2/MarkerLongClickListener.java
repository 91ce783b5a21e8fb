/*
 * A long press opens the edit dialog for editable markers. Returning editable marks the press as
 * consumed only when the dialog was shown.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

final class MarkerLongClickListener implements View.OnLongClickListener {
	final MarkerListFragment owner;

	MarkerLongClickListener(MarkerListFragment owner) {
		this.owner = owner;
	}

	public final boolean onLongClick(View view) {
		MarkerItem holder = (MarkerItem) view.getTag();
		if (holder.editable) {
			owner.showEditDialog(holder);
		}
		return holder.editable;
	}
}
