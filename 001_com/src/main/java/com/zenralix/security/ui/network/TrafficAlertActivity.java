/*
 * Shows one alert dialog whose only button finishes the activity. The dialog is built on first use
 * and reused on every later call.
 */
package com.zenralix.security.ui.network;

import android.content.Intent;
import android.os.Bundle;

import com.zenralix.security.ui.LBENonSecureActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;

public class TrafficAlertActivity extends LBENonSecureActivity
{

	public TrafficAlertActivity()
	{
	}

	private void showAlert()
	{
		// Touches outside the dialog do not dismiss it, so the button is the way to close it.
		if (alertDialog == null)
			alertDialog = (new DialogBuilder(this)).setMessage(17039380).setTitle(2131231584).setPositiveButton(17039370, new FinishClickListener(this)).setCanceledOnTouchOutside(false).create();
		// onNewIntent calls this again, so the check keeps a dialog that is already up from being
		// shown twice.
		if (!alertDialog.isShowing())
			alertDialog.show();
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		showAlert();
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		showAlert();
	}

	private BaseAlertDialog alertDialog;
}
