/*
 * Cancel button of the dialog shown when only a fallback candidate exists. The activity finishes
 * unless its updateDialog exists and is still showing; in that case only the clicked dialog is
 * dismissed.
 */
package com.zenralix.security.ui.upgrade;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CloseDialogClickListener implements OnClickListener {
	CloseDialogClickListener(UpdateDialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if ((dialogRunnable.activity.updateDialog == null)
				|| (!dialogRunnable.activity.updateDialog.isShowing()))
			dialogRunnable.activity.finish();
		else

			dialog.dismiss();
	}

	final UpdateDialogRunnable dialogRunnable;
}
