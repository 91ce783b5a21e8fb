package com.zenralix.security.ui.desktop;

import android.content.DialogInterface;

final class ActionDialogListener implements DialogInterface.OnClickListener {
	final DesktopMenuFragment owner;
	private final int action;
	
	ActionDialogListener(DesktopMenuFragment owner, int action) {
		this.owner = owner;
		this.action = action;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Choice 0 shows the app dialog, 1 calls pairAppDialog and 2 shows components. Any other
		// choice only closes the dialog.
		switch (which) {
			case 0:
				owner.showAppDialog(action);
				break;
			case 1:
				owner.pairAppDialog(action);
				break;
			case 2:
				owner.showComponentDialog(action);
				break;
			default:
				break;
		}
		dialog.dismiss();
	}
}
