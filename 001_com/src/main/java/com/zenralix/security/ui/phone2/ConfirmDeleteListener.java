/*
 * Handles OK in the marker delete confirmation by deleting that marker's provider row.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.MarkerTypeContract;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final MarkerDeleteListener owner;
	private final MarkerItem marker;

	ConfirmDeleteListener(MarkerDeleteListener owner, MarkerItem marker) {
		this.owner = owner;
		this.marker = marker;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Gets the resolver through the delete listener's fragment; with no selection, the id
		// appended to the URI alone picks the row, so id 7 gives contentUri/7.
		owner.owner
				.getActivity()
				.getContentResolver()
				.delete(Uri.withAppendedPath(MarkerTypeContract.contentUri,
						Long.toString(marker.rowId)), null, null);
	}
}
