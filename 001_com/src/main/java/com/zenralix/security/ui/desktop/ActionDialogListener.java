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
		// Choice 0 shows the app dialog, 1 the shortcut dialog and 2 the feature dialog. Any other
		// choice only closes the dialog.
		switch (which) {
			case 0:
				DesktopMenuFragment.access$1700(owner, action);
				break;
			case 1:
				DesktopMenuFragment.access$1200(owner, action);
				break;
			case 2:
				DesktopMenuFragment.access$1900(owner, action);
				break;
			default:
				break;
		}
		dialog.dismiss();
	}
}
