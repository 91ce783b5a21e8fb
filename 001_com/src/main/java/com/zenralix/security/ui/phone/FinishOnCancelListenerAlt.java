/*
 * Closes ChooseInsertFromActivity once the dialog it is attached to is cancelled, without setting
 * a result, so the activity does not stay open behind it.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class FinishOnCancelListenerAlt implements OnCancelListener
{
	final ChooseInsertFromActivity activity;
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
	
	FinishOnCancelListenerAlt(ChooseInsertFromActivity activity)
	{
		this.activity = activity;
	}
}
