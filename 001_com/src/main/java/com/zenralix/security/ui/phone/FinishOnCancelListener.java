/*
 * Finishes ChooseInsertFromActivity when its dialog is cancelled. No setResult happens here, so
 * the caller keeps whatever result was set before.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class FinishOnCancelListener implements OnCancelListener
{
	final ChooseInsertFromActivity activity;
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
	
	FinishOnCancelListener(ChooseInsertFromActivity activity)
	{
		this.activity = activity;
	}
}
