/*
 * Runs when the night-mode editor's delete dialog is confirmed: it removes the edited schedule row
 * and closes the editor.
 */
package com.zenralix.security.ui.battery;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DeleteConfirmListener implements OnClickListener {
	final DeleteModeMenuListener owner;

	DeleteConfirmListener(final DeleteModeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Deletes by the schedule's own URI with no selection, so only that one row is affected.
		this.owner.activity.getContentResolver().delete(this.owner.activity.schedule.getUri(), null, null);
		// Finishes right after deleting so the editor never keeps showing a removed row.
		this.owner.activity.finish();
	}
}
