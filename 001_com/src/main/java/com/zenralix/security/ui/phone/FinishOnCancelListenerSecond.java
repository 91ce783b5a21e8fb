/*
 * Ends ChooseInsertFromActivity on a dialog cancel. The DialogInterface argument is ignored, and
 * finish() runs without any result being set first.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class FinishOnCancelListenerSecond implements OnCancelListener
{
	final ChooseInsertFromActivity activity;
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
	
	FinishOnCancelListenerSecond(ChooseInsertFromActivity activity)
	{
		this.activity = activity;
	}
}
