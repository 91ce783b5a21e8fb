/*
 * Dialog button handler that adds the stored keyword to the blacklist through
 * RealtimeMarkerActivity2; a null keyword makes the click do nothing.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

final class PendingActionListener implements DialogInterface.OnClickListener {
	final RealtimeMarkerActivity2 activity;
	private String keyword;

	public PendingActionListener(RealtimeMarkerActivity2 activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (keyword != null) {
			RealtimeMarkerActivity2.addToBlacklist(activity, keyword);
		}
	}
}
