/*
 * Ends ChooseInsertFromActivity on any click of the dialog it is attached to. It sets no result,
 * and which and dialog are both unused.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FinishOnClickListenerAlt implements OnClickListener
{
	final ChooseInsertFromActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
	
	FinishOnClickListenerAlt(ChooseInsertFromActivity activity)
	{
		this.activity = activity;
	}
}
