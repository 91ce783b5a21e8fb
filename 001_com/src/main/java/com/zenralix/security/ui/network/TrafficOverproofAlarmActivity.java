/*
 * Shows the over-quota alarm dialog with a custom view holding a checkbox. The positive button
 * goes to OverproofRemindClickListener and the negative one to OverproofLaterClickListener. Both
 * listeners share the same checkbox and read it only when clicked.
 */
package com.zenralix.security.ui.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.zenralix.security.service.network.MobileDataController;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;

public class TrafficOverproofAlarmActivity extends Activity
{

	public TrafficOverproofAlarmActivity()
	{
	}

	private void showAlarm()
	{
		if (alarmDialog == null)
		{
			View view = getLayoutInflater().inflate(0x7f030088, null);
			final CheckBox checkBox = (CheckBox) view.findViewById(2131558932);
			alarmDialog = (new DialogBuilder(this)).setMessage(0x1040014).setTitle(2131231585).setCustomView(view).setPositiveButton(2131231586, new OverproofRemindClickListener(this, checkBox)).setNegativeButton(2131231587, new OverproofLaterClickListener(this, checkBox)).setCanceledOnTouchOutside(false).create();
		}
		// The dialog is built once and reused, so a new intent re-shows the same dialog with its
		// current checkbox state.
		if (!alarmDialog.isShowing())
			alarmDialog.show();
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Must be set before the dialog appears, since the positive listener calls
		// disableMobileData on this field.
		trafficService = new MobileDataController(this);
		showAlarm();
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		showAlarm();
	}

	MobileDataController trafficService;
	private BaseAlertDialog alarmDialog;
}
