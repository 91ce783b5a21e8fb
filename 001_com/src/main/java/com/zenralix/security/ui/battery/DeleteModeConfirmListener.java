/*
 * Runs when a delete dialog is confirmed: it removes the mode being edited from the content
 * provider and closes the editor.
 */
package com.zenralix.security.ui.battery;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DeleteModeConfirmListener implements OnClickListener {
	final ModeDeleteListener host;

	DeleteModeConfirmListener(final ModeDeleteListener host) {
		this.host = host;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The mode's URI names a single row, so the null selection and arguments delete just that
		// mode.
		this.host.activity.getContentResolver().delete(this.host.activity.mode.getUri(), null, null);
		// Finishing right away keeps the editor from showing or saving a deleted mode.
		this.host.activity.finish();
	}
}
