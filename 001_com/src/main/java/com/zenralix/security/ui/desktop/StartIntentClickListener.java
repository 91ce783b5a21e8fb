/*
 * Dialog button handler that starts its stored intent through the HomeKeyManager's context, then
 * dismisses the dialog.
 */
package com.zenralix.security.ui.desktop;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class StartIntentClickListener implements OnClickListener
{
	final HomeKeyManager controller;

	private final Intent intent;

	StartIntentClickListener(HomeKeyManager controller, Intent intent)
	{
		this.controller = controller;
		this.intent = intent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// A failed start is caught and ignored, so the dialog still closes.
			this.controller.context.startActivity(intent);
		} catch (Exception e)
		{
		}
		dialog.dismiss();
	}
}
