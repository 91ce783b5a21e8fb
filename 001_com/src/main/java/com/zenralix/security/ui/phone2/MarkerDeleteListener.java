/*
 * Asks for confirmation before deleting a tapped marker, titling the dialog with its name. OK
 * hands the marker to ConfirmDeleteListener, and Cancel just closes the dialog.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class MarkerDeleteListener implements View.OnClickListener {
	final MarkerListFragment owner;

	MarkerDeleteListener(MarkerListFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		MarkerItem holder = (MarkerItem) view.getTag();
		// Rows that are not editable are ignored.
		if (holder.editable) {
			new DialogBuilder(owner.getActivity()).setMessage(
					R.string.phone_marker_delete_confirm).setTitle(holder.name)
					.setPositiveButton(android.R.string.ok,
							new ConfirmDeleteListener(this, holder))
					.setNegativeButton(android.R.string.cancel, null).create()
					.show();
		}
	}
}
