/*
 * Dialog button handler that opens the app details screen for the stored label through
 * AutoStartUtils, then closes the dialog.
 */
package com.zenralix.security.ui.desktop;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenralix.security.utility.AutoStartUtils;

final class StringActionClickListener implements OnClickListener
{
	final HomeKeyManager controller;

	/**
	 * Passed unchanged to AutoStartUtils.showAppDetails as the app to show.
	 */
	private final String label;

	StringActionClickListener(HomeKeyManager controller, String label)
	{
		this.controller = controller;
		this.label = label;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// opens the current launcher's details, where its defaults are cleared
		AutoStartUtils.showAppDetails(this.controller.context, label);
		dialog.dismiss();
	}
}
