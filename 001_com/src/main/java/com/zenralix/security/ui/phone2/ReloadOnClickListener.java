/*
 * Dialog button handler that rebuilds the marker dialog and then starts loader 0 with the activity
 * as its callbacks.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

final class ReloadOnClickListener implements DialogInterface.OnClickListener {
	final RealtimeMarkerActivity2 activity;

	ReloadOnClickListener(RealtimeMarkerActivity2 activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		RealtimeMarkerActivity2.createMarkerDialog(activity);
		// initLoader keeps an existing loader with id 0 rather than restarting it.
		activity.getSupportLoaderManager().initLoader(0, null, activity);
	}
}
