/*
 * Finishes ChooseInsertFromActivity whichever dialog button or item is pressed. The which argument
 * is ignored and no result is set.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FinishOnClickListener implements OnClickListener
{
	final ChooseInsertFromActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
	
	FinishOnClickListener(ChooseInsertFromActivity activity)
	{
		this.activity = activity;
	}
}
